/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; the app switches it off and picks its form. */
public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    /**
     * Starts null here; MPAndroidChart's legend defaults to LegendForm.SQUARE.
     */
    private LegendForm mForm;

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }
}
