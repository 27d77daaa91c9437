// Replaces com.trello.rxlifecycle.android.ActivityEvent of rxlifecycle-android 1.0 (off the class
// path: its POM drags in the old support library): the activity lifecycle events.
package com.trello.rxlifecycle.android;

public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
