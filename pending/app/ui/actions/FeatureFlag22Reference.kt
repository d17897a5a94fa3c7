/*
 * Holds an unbound property reference to DebugSettings.featureFlag22; callers supply the receiver.
 */
package app.ui.actions

import app.alarm.DebugSettings

internal val FeatureFlag22Reference = DebugSettings::featureFlag22
