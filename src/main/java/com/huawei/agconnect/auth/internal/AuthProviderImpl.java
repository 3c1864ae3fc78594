/*
 * Supplies tokens to the core AuthProvider interface by asking the current AGConnectAuth user for
 * its token and repackaging the TokenResult as a TokenImpl.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.Token;

import tasks.CompleteListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

public class AuthProviderImpl implements AuthProvider {

    private final AGConnectInstance connectInstance;

    public AuthProviderImpl(Context context, AGConnectInstance connectInstance) {
        this.connectInstance = connectInstance;
    }

    @Override
    public Task<Token> getToken() {
        return getToken(false);
    }

    /**
     * With no signed-in user the task succeeds with a null token instead of failing, so callers
     * must check for null. Otherwise only the expire period and the token string carry over, with
     * issue and refresh times set to 0. A failed token fetch passes its exception on unchanged.
     */
    public Task<Token> getToken(boolean forceRefresh) {
        final TaskSource<Token> source = new TaskSource<>();
        AGConnectAuth auth = AGConnectAuth.getInstance(connectInstance);

        if (auth.getCurrentUser() == null) {
            source.setResult(null);
        } else {
            auth.getCurrentUser().getToken(forceRefresh)
                .addOnCompleteListener(TaskExecutors.primary(), new CompleteListener<TokenResult>() {
                    @Override
                    public void onComplete(Task<TokenResult> task) {
                        if (task.isSuccessful()) {
                            TokenResult result = task.getResult();

                            TokenImpl token =
                                new TokenImpl(result.getExpirePeriod(), 0, 0, result.getToken());
                            source.setResult(token);
                        } else {
                            source.setException(task.getException());
                        }
                    }
                });
        }

        return source.getTask();
    }
}
