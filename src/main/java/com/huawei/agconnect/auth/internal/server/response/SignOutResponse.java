/*
 * The answer to a sign-out call, carrying just the base code and message.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class SignOutResponse extends BaseResponse {
}
