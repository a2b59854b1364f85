// Stand-in for Android-PickerView 4.x (not served by any registry), written for this project: only the members the app calls.
package com.contrarywind.interfaces;

/** An item that names itself in a picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
