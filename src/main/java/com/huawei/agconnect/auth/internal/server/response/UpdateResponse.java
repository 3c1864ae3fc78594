/*
 * Carries only the base code and message of a server answer.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class UpdateResponse extends BaseResponse {
}
