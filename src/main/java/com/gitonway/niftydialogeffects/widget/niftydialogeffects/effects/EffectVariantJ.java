/*
 * Adds no members to BaseEffect, so its duration stays 700.
 */
package com.gitonway.niftydialogeffects.widget.niftydialogeffects.effects;

public  class EffectVariantJ extends BaseEffect {
}
