/*
 * Holds an unbound property reference to DebugSettings.featureFlag19; callers supply the receiver.
 */
package app.ui.actions

import app.alarm.DebugSettings

internal val FeatureFlag19Reference = DebugSettings::featureFlag19
