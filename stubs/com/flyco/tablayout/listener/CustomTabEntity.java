// Replaces com.flyco.tablayout.listener.CustomTabEntity of FlycoTabLayout (the original is not
// served): the title and icons of one tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
