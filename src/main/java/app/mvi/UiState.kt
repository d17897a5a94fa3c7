package app.mvi

import android.os.Parcelable

/** 约束 UI 状态必须实现 Parcelable。 */
interface UiState : Parcelable
