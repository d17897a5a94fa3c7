/*
 * Holds an unbound property reference to DebugSettings.featureFlag30; callers supply the receiver.
 */
package app.ui.actions

import app.alarm.DebugSettings

internal val FeatureFlag30Reference = DebugSettings::featureFlag30
