package com.gitonway.niftydialogeffects.widget.niftydialogeffects;

/**
 * The dialog's entrance effects, one per effect class.
 */
public enum EffectType {
    VariantB, VariantC, VariantD, VariantE, VariantF, VariantG, VariantH,
    VariantI, VariantJ, VariantK, VariantL, VariantM, VariantN, VariantO
}
