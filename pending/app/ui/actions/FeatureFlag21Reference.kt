/*
 * Holds an unbound property reference to DebugSettings.featureFlag21; callers supply the receiver.
 */
package app.ui.actions

import app.alarm.DebugSettings

internal val FeatureFlag21Reference = DebugSettings::featureFlag21
