/*
 * Navigation requests between the screens of the measure flow: measuring, preparing, success,
 * no-permission and home, plus a change of selected index and sub-index.
 */
package com.android.module.hr.measure

sealed class NavigationEvent {
    data object GoMeasure : NavigationEvent()
    data object GoPre : NavigationEvent()
    data object GoSuccess : NavigationEvent()
    data object GoNoPermission : NavigationEvent()
    data class OnSubIndexChange(val selectedIndex:Int,val subSelected:Int) : NavigationEvent()
    data object BackHome : NavigationEvent()
}
