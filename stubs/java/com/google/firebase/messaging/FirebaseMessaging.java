// Plain stand-in for Firebase Cloud Messaging (not served by any registry here):
// getInstance() and getToken() only. The token is made on this device, once a process;
// no message is ever received.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  private final String token = "local-" + UUID.randomUUID();

  private FirebaseMessaging() {
  }

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
