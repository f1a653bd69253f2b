// Stand-in for Firebase Installations (no server):
// getId() answers this install's id, made once and kept.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String mId = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        Task<String> task = new Task<>();
        task.setResult(mId);
        return task;
    }
}
