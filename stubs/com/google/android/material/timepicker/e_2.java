// Stand-in for a Material time picker presenter step.
package com.google.android.material.timepicker;

public class e_2 {
    public boolean updated;

    public void m() { updated = true; }
}
