package org.cocos2dx.cpp;

import com.kamcord.android.AudioSource;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Basic audio source which implements the AudioSource interface and generates a constant sine wave
 * to be played indefinitely. PayaAudioSource only supports mono-channel, 2 bytes per channel audio.
 */
public class PayaAudioSource implements AudioSource {

	// We're generating samples ourselves, so everything is configured up-front.
	private static final double TONE_FREQUENCY = 440;
	private static final int SAMPLE_RATE = 44100;
	private static final int NUM_CHANNELS = 1;
	private static final int NUM_BYTES_PER_CHANNEL = 2;
	private static final double VOLUME = .25;

	// Time in seconds up to which samples have been produced, and the count of samples produced
	double timeMarker;
	int totalSamples;

	/*
	 * AudioSource interface implementation
	 */

	public int getSampleRate() {
		return SAMPLE_RATE;
	}

	public int getNumChannels() {
		return NUM_CHANNELS;
	}

	public int getNumBytesPerChannel() {
		return NUM_BYTES_PER_CHANNEL;
	}

	/**
	 * Resets the time marker and the sample count.
	 */
	@Override
	public void start() {
		// Only differences of this value matter, since nanoTime has no fixed origin.
		timeMarker = System.nanoTime() * 1.0E-9;
		totalSamples = 0;
	}

	/**
	 * Resets the time marker and the sample count.
	 */
	@Override
	public void skip() {
		timeMarker = System.nanoTime() * 1.0E-9;
		totalSamples = 0;
	}

	@Override
	public void stop() {

	}

	/**
	 * Returns the number of samples equivalent to the time elapsed since the time marker.
	 */
	@Override
	public int getNumAudioSamplesReady() {
		// Current time in seconds
		double now = System.nanoTime() * 1.0E-9;
		// Find number of samples equivalent to the duration through the time marker (don't modify
		// the time marker)
		int numSamples = (int) ((now - timeMarker) * SAMPLE_RATE);
		// Truncation drops a partial sample, which a later call still counts because the marker is
		// unchanged; 0.5 s elapsed gives 22050.
		return numSamples;
	}

	/**
	 * Writes numSamples generated sine samples into destBuffer and advances the time marker.
	 */
	@Override
	public void obtainAudioSamples(ByteBuffer destBuffer, int numSamples) {
		// Transform the ByteBuffer into a ShortBuffer to make writing bytes easier
		ShortBuffer shortBuffer = destBuffer.asShortBuffer();
		// destBuffer needs room for two bytes per entry from its position.
		int shortArraySize = (numSamples*NUM_CHANNELS); // One short per channel because 2 bytes per channel
		short[] shortArray = new short[shortArraySize];

		// For each sample, set each channel to the generated sine value
		for(int i = 0; i < numSamples; i++) {
			double sampleTime = totalSamples * 1.0 / SAMPLE_RATE;
			// Phase comes from totalSamples rather than the clock, so the wave continues smoothly
			// across calls; at 440 Hz one cycle spans about 100 samples.
			short sineVal = (short) (8000.0 * Math.sin(2 * Math.PI * sampleTime * TONE_FREQUENCY));

			for (int j = 0; j < NUM_CHANNELS; j ++) {
				shortArray[i*NUM_CHANNELS + j] = sineVal;
			}
			totalSamples++;
		}

		// Update the time marker
		timeMarker += (1.0*numSamples / SAMPLE_RATE);

		// Write the shortArray to the ShortBuffer
		shortBuffer.put(shortArray);
	}
}
