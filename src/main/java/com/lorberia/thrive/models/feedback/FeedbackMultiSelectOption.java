/*
 * One selectable option: a value string, a color int tied to the selected state, and a selected
 * flag changed through setSelected.
 */
package com.lorberia.thrive.models.feedback;

public class FeedbackMultiSelectOption {
    private String value;
    private int selectedColor;
    /**
     * This field is not a constructor parameter, so every new option starts unselected.
     */
    private boolean selected = false;

    public FeedbackMultiSelectOption(String value, int selectedColor) {
        this.value = value;
        this.selectedColor = selectedColor;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
