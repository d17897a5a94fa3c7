// Stand-in for a media player SDK's media metadata (renamed package media) and its builder, with the fields
// app/chat/CompositeCallback reads back from a Bundle.
package media;

import android.net.Uri;
import android.os.Bundle;

public class TrackMetadata implements BundleConvertible {
    public final Builder values;

    public TrackMetadata(Builder builder) {
        this.values = builder;
    }

    public static class Builder {
        public CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description;
        public CharSequence writer, composer, conductor, genre, compilation, station;
        public byte[] artworkData;
        public Integer artworkDataType;
        public Uri artworkUri;
        public Bundle extras;
        public RatingInfo userRating, overallRating;
        public Integer trackNumber, totalTrackCount, folderType;
        public Integer recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay;
        public Integer discNumber, totalDiscCount;
        public Boolean isPlayable;
    }
}
