/*
 * Holds the measuring screen's UI state and parcels it by hand, so writeToParcel and
 * createFromParcel must handle the same fields in the same order. Enums travel as their names,
 * peakList as a count followed by each long, and isPause as an int, 1 or 0.
 */
package app.measure.actions

import android.os.Parcel
import android.os.Parcelable
import app.mvi.UiState

data class MeasureNewUIState(
    val currentState: MeasurePhase,
    val measuringSubState: ResultStatus,
    val progress: Int,
    val heartRate: Int,
    val seconds: Int,
    val peakList: MutableList<Long> = mutableListOf(),
    val isPause: Boolean,
    /** The result of a finished measurement (another version's field; not parcelled). */
    val measureResult: Any? = null
) : UiState {
    companion object CREATOR : Parcelable.Creator<MeasureNewUIState> {
        override fun createFromParcel(parcel: Parcel): MeasureNewUIState {
            // measureResult is never read back, so a restored state always has it null. A missing
            // name fails the !! check, and an unknown name makes valueOf throw, rather than
            // producing a default.
            return MeasureNewUIState(
                parcel.readString()?.let { MeasurePhase.valueOf(it) }!!,
                parcel.readString()?.let { ResultStatus.valueOf(it) }!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<Long>(size).apply {
                        // For example, peakList [120, 480] is written as 2, 120, 480, so a size of
                        // 2 reads back two longs in their original order.
                        repeat(size) {
                            add(parcel.readLong())
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MeasureNewUIState?> {
            return arrayOfNulls<MeasureNewUIState>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currentState.name)
        dest.writeString(measuringSubState.name)
        dest.writeInt(progress)
        dest.writeInt(heartRate)
        dest.writeInt(seconds)
        dest.writeInt(peakList.size)
        peakList.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(if(isPause) (1) else (0))
    }
}
