// Stand-in (stubs/) for the native voice changer, which cannot be had here; see README.md.
package com.dalvedor;

/**
 * Stands in for the native voice changer that RecordAndPlay sets up and RecordThread calls; the
 * native library can't be had here. This is a small pure-Java pitch shifter: the samples pass
 * through a delay line, read by two taps half a window apart that run through it at the pitch
 * ratio and cross-fade, so a tone comes out at its frequency times the ratio and at the same
 * length, lagging the input by the line's delay. The stream is changed in place, so its length
 * stays: a tempo change is accepted without effect, as are the quality settings.
 */
public class STInterface {
	private static final int LINE = 8192;

	private float[][] lines;
	private int channels;
	private int window;
	private int writeIndex;
	private float delay;
	private float rateChange;
	private float pitchSemiTones;

	public void createSoundTouch() {
		this.channels = 1;
		this.window = 2205;
		this.rateChange = 0;
		this.pitchSemiTones = 0;
		clear();
	}

	public String getVersion() {
		return "STInterface 1.0, pure Java";
	}

	public void setChannels(int channels) {
		this.channels = channels;
		clear();
	}

	/** The window is 50 ms of sound. */
	public void setSampleRate(int sampleRate) {
		this.window = Math.min(sampleRate / 20, LINE / 2);
		clear();
	}

	/** Speeds the sound up by this many percent, which raises its pitch as much. */
	public void setRateChange(float percent) {
		this.rateChange = percent;
	}

	public void setTempoChange(float percent) {
	}

	public void setPitchSemiTones(float semiTones) {
		this.pitchSemiTones = semiTones;
	}

	public void setSettingAAFILTER(int on) {
	}

	public void setSettingQUICKSEEK(int on) {
	}

	public void setSettingSpeech(int on) {
	}

	/** Changes the first n samples (interleaved by channel) in place. */
	public void process(short[] samples, int n) {
		float ratio = (1 + this.rateChange / 100) * (float) Math.pow(2, this.pitchSemiTones / 12);
		for (int i = 0; i < n; i++) {
			float[] line = this.lines[i % this.channels];
			line[this.writeIndex] = samples[i];
			float other = (this.delay + this.window / 2f) % this.window;
			samples[i] = (short) Math.round(tap(line, this.delay) + tap(line, other));
			if (i % this.channels == this.channels - 1) {
				this.writeIndex = (this.writeIndex + 1) % LINE;
				this.delay = (this.delay + 1 - ratio + this.window) % this.window;
			}
		}
	}

	/** The line's sample this far behind the newest, faded out where the tap jumps. */
	private float tap(float[] line, float behind) {
		float position = this.writeIndex - behind + LINE;
		int first = (int) position;
		float fraction = position - first;
		float sample = line[first % LINE] * (1 - fraction) + line[(first + 1) % LINE] * fraction;
		float fade = (float) Math.sin(Math.PI * behind / this.window);
		return sample * fade * fade;
	}

	private void clear() {
		this.lines = new float[this.channels][LINE];
		this.writeIndex = 0;
		this.delay = 0;
	}
}
