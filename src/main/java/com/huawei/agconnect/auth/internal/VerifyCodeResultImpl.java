/*
 * Requests verification codes for an email address or a phone number and reports the code's
 * shortest resend interval and validity period. Each public method builds one VerifyCodeRequest
 * and posts it through this class's own AuthBackend. The task methods return the posted request's
 * task directly, while the callback methods attach to that same task and forward its outcome to an
 * OnVerifyCodeCallBack. Each request gets exactly one of email or phone, with the other left null.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;
import com.huawei.agconnect.auth.internal.utils.Utils;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

public class VerifyCodeResultImpl {

    /**
     * Separate from the backend in AGConnectAuthImpl, though created from the same instance.
     */
    private AuthBackend authBackend;

    public VerifyCodeResultImpl(AGConnectInstance connectInstance) {
        this.authBackend = new AuthBackend(connectInstance);
    }

    public Task<VerifyCodeResult> requestEmailVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        return sendVerifyCodeRequest(buildVerifyCodeRequest(email, null, verifyCodeSettings));
    }

    public void requestEmailVerifyCodeWithCallback(String email, VerifyCodeSettings verifyCodeSettings,
                                                   final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        sendVerifyCodeWithCallback(buildVerifyCodeRequest(email, null, verifyCodeSettings), callBack);
    }

    public void requestPhoneVerifyCodeWithCallback(String countryCode, String phone,
                                                   VerifyCodeSettings verifyCodeSettings,
                                                   final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // Phone requests combine countryCode and phone with Utils.formatPhoneNumber, as the phone
        // password reset does.
        sendVerifyCodeWithCallback(buildVerifyCodeRequest(null,
            Utils.formatPhoneNumber(countryCode, phone), verifyCodeSettings), callBack);
    }

    public Task<VerifyCodeResult> requestPhoneVerifyCode(String countryCode, String phone,
                                                         VerifyCodeSettings verifyCodeSettings) {
        return sendVerifyCodeRequest(buildVerifyCodeRequest(null,
            Utils.formatPhoneNumber(countryCode, phone), verifyCodeSettings));
    }

    /**
     * The listeners are added without an executor, unlike the callback path. A response that
     * arrives but reports failure becomes an AGCAuthException built from it, and transport errors
     * are passed through as they are.
     */
    private Task<VerifyCodeResult> sendVerifyCodeRequest(VerifyCodeRequest request) {
        final TaskSource<VerifyCodeResult> source = new TaskSource<>();
        authBackend.post(request, VerifyCodeResponse.class)
            .addOnSuccessListener(new SuccessListener<VerifyCodeResponse>() {
                @Override
                public void onSuccess(VerifyCodeResponse response) {
                    if (response.isSuccess()) {
                        source.setResult(new VerifyCodeResult(response.getShortestInterval(),
                            response.getValidityPeriod()));
                    } else {
                        source.setException(new AGCAuthException(response));
                    }
                }
            })
            .addOnFailureListener(new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    source.setException(e);
                }
            });
        return source.getTask();
    }

    private void sendVerifyCodeWithCallback(VerifyCodeRequest request,
                                            final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // Checked before anything is posted, so a null callback sends no request. The request is
        // built as the argument, so the null-settings check in buildVerifyCodeRequest has already
        // run by this point.
        if (callBack == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }
        sendVerifyCodeRequest(request)
            .addOnSuccessListener(TaskExecutors.secondary(), new SuccessListener<VerifyCodeResult>() {
                @Override
                public void onSuccess(VerifyCodeResult result) {
                    callBack.onVerifySuccess(result.getShortestInterval(), result.getValidityPeriod());
                }
            })
            .addOnFailureListener(TaskExecutors.secondary(), new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    callBack.onVerifyFailure(e);
                }
            });
    }

    /**
     * Null settings throw synchronously instead of failing the task. Action and language are
     * copied as given. A send interval of 0 counts as unset and leaves the request's own default,
     * so a getSendInterval() of 30 is sent while 0 is not.
     */
    private VerifyCodeRequest buildVerifyCodeRequest(String email, String phone,
                                                     VerifyCodeSettings verifyCodeSettings) {
        if (verifyCodeSettings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setEmail(email);
        request.setPhone(phone);
        request.setAction(verifyCodeSettings.getAction());
        request.setLang(verifyCodeSettings.getLang());
        if (verifyCodeSettings.getSendInterval() != 0) {
            request.setSendInterval(verifyCodeSettings.getSendInterval());
        }
        return request;
    }
}
