/*
 * Identifies HEIF images from the start of the stream and leaves all parsing to a SampleExtractor
 * set up for the image/heif type. init, read and seek forward to it, and release does nothing.
 */
package app.heif;

import app.codec.ParsableByteArray;

import app.extractor.Extractor;
import app.extractor.ExtractorInput;
import app.extractor.ExtractorInputStream;
import app.extractor.ExtractorOutput;
import app.extractor.PositionHolder;
import app.extractor.SampleExtractor;

public final class HeifExtractor implements Extractor
{
	public final ParsableByteArray scratch = new ParsableByteArray(4);
	public final SampleExtractor delegate = new SampleExtractor(-1, -1, "image/heif");

	@Override
    public void init(ExtractorOutput output)
    {
        delegate.init(output);
    }

    @Override
    public boolean sniff(ExtractorInput input)
    {
		// The cast requires the input to be an ExtractorInputStream.
		ExtractorInputStream inputStream = ((ExtractorInputStream) input);
		boolean result = false;
		// Skips the leading 4-byte box size.
		inputStream.skipFully(4, false);
		ParsableByteArray scratch = this.scratch;
		scratch.setPosition(0);
		inputStream.readFully(scratch.data, 0, 4, false);
		// "ftyp" box type followed by the "heic" brand
		if (scratch.readInt() == 1718909296)
		{
			// readInt advanced the position by 4, so it is reset to decode the next 4 bytes from
			// the start of the buffer.
			scratch.setPosition(0);
			inputStream.readFully(scratch.data, 0, 4, false);
			if (scratch.readInt() == 1751476579)
			{
				result = true;
			}
		}
		return result;
	}

	@Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
    {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs)
    {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release()
    {
        // do nothing
    }
}
