// Stand-in for Firebase Installations (obfuscated name as the callers use it; no server):
// getId() answers this install's id, made once and kept.
package com.google.firebase.installations;

import e.a.b.d.h.Task;

import java.util.UUID;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private final String mId = UUID.randomUUID().toString().replace("-", "");

    public static f_2 k() {
        return INSTANCE;
    }

    public Task<String> getId() {
        Task<String> task = new Task<>();
        task.setResult(mId);
        return task;
    }
}
