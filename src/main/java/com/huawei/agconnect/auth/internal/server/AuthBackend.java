/*
 * Turns a request object into an HTTP call and the answer back into a typed response. post hands
 * the work to a background executor and returns the task at once. On that thread, toJson reflects
 * over the request's fields, send does the POST and reads the body, and fromJson fills a fresh
 * response instance. fields() supplies the field list for both directions.
 */
package com.huawei.agconnect.auth.internal.server;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;
import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

/**
 * Posts requests to the auth server at the URL that the instance's options give under
 * /auth/server_url. A request's fields go as a JSON object; the answer's fields are read into a new
 * response of the asked class. The call runs on a background thread; a transport or parse error
 * fails the task.
 */
public class AuthBackend {
    private final AGConnectInstance instance;

    public AuthBackend(AGConnectInstance instance) {
        this.instance = instance;
    }

    /**
     * The task completes later on the secondary executor. Any exception along the way becomes the
     * task's exception rather than escaping: a non-200 status, malformed JSON, or a response class
     * without a no-argument constructor.
     */
    public <T extends BaseResponse> Task<T> post(AuthBaseRequest request, Class<T> responseClass) {
        TaskSource<T> source = new TaskSource<>();
        TaskExecutors.secondary().execute(() -> {
            try {
                // The path is joined by plain concatenation. A trailing slash on the configured
                // URL and the leading slash of a path such as /signin would both appear in the
                // result.
                String url = instance.getOptions().getString("/auth/server_url") + request.getPath();
                String answer = send(url, toJson(request).toString());
                source.setResult(fromJson(new JSONObject(answer), responseClass));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading are each capped at ten seconds; a timeout throws and so fails
            // the task.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, even another 2xx, is treated as failure, and the error
            // body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("auth server answered HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream. A blocking read into a non-empty
                // buffer does not return 0 before then, so the loop ends only at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // The bytes are decoded as UTF-8 only after all of them are collected, so a multi-byte
            // character split across two reads stays whole.
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Walks from the class up through its superclasses, so base fields such as appId, cpId, code
     * and message are included. Static, transient and synthetic fields are skipped, which keeps a
     * request's transient path out of the JSON.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static JSONObject toJson(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : fields(object.getClass())) {
            // putOpt leaves out null fields, so an unset string yields no key. Int fields are
            // always sent, as 0 when unset.
            json.putOpt(field.getName(), field.get(object));
        }
        return json;
    }

    private static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        // Fields absent from the answer keep their initial values; for example, a missing code
        // stays 0, which isSuccess reads as success.
        T object = type.getDeclaredConstructor().newInstance();
        for (Field field : fields(type)) {
            Object value = json.opt(field.getName());
            // Absent keys and explicit JSON nulls are both skipped, leaving the field as it was.
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            Class<?> fieldType = field.getType();
            if (fieldType == int.class) {
                // getInt re-reads the key and also converts numeric strings; a value that is not a
                // number throws and fails the task.
                field.setInt(object, json.getInt(field.getName()));
            } else if (fieldType == String.class) {
                // Any JSON value becomes its string form, so the number 60 in the answer fills a
                // String field with "60".
                field.set(object, String.valueOf(value));
            } else if (fieldType == List.class) {
                // Elements are copied as org.json returns them, with no conversion; a value here
                // that is not an array throws ClassCastException.
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i));
                }
                field.set(object, list);
            } else {
                // Any other field type, such as UserInfo in a sign-in answer, is filled by
                // recursing into the nested JSON object.
                field.set(object, fromJson((JSONObject) value, fieldType));
            }
        }
        return object;
    }
}
