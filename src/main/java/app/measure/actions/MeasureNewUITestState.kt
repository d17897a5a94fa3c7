/*
 * Parcels a test UI state made of two indices, a string list and a progress value. Reading takes
 * index, subIndex, the list and then progress, which is the same order writeToParcel writes them.
 */
package app.measure.actions

import android.os.Parcel
import android.os.Parcelable
import app.mvi.UiState

data class MeasureNewUITestState(
    val index: Int,
    val subIndex: Int,
    val textList: MutableList<String> = mutableListOf(),
    val progress: Int) : UiState {
    companion object CREATOR : Parcelable.Creator<MeasureNewUITestState> {
        override fun createFromParcel(parcel: Parcel): MeasureNewUITestState {
            return MeasureNewUITestState(
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MeasureNewUITestState?> {
            return arrayOfNulls<MeasureNewUITestState>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeInt(subIndex)
        // The list is written as a length followed by its strings, which is the layout
        // createStringArrayList reads back as an ArrayList.
        dest.writeStringList(textList)
        dest.writeInt(progress)
    }
}
