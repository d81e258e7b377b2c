// Stand-in for FitButton (com.github.nikartm.button), which no registry here serves: a plain button.
package com.github.nikartm.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FitButton extends Button {
    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
