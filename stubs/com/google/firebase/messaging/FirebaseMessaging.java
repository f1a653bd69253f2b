// Stand-in for Firebase Cloud Messaging (no server): e() answers this install's registration
// token, made once and kept.
package com.google.firebase.messaging;

import e.a.b.d.h.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String mToken = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging d() {
        return INSTANCE;
    }

    public Task<String> e() {
        Task<String> task = new Task<>();
        task.setResult(mToken);
        return task;
    }
}
