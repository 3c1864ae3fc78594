/*
 * The answer to a delete-user call; only the base code and message are read.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class DeleteUserResponse extends BaseResponse {
}
