// Replaces com.trello.rxlifecycle.android.FragmentEvent of rxlifecycle-android 1.0 (off the class
// path: its POM drags in the old support library): the fragment lifecycle events.
package com.trello.rxlifecycle.android;

public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
