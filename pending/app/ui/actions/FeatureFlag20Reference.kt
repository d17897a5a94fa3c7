/*
 * Holds an unbound property reference to DebugSettings.featureFlag20; callers supply the receiver.
 */
package app.ui.actions

import app.alarm.DebugSettings

internal val FeatureFlag20Reference = DebugSettings::featureFlag20
