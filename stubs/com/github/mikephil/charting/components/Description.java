/* Stand-in for MPAndroidChart's Description: the app only switches it off; it has no text, so nothing is drawn for it. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
