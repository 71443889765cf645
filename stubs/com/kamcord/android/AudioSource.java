package com.kamcord.android;

import java.nio.ByteBuffer;

/**
 * Stand-in for the recording SDK's AudioSource interface, which no registry serves. It holds the
 * members that PayaAudioSource implements, through which the recorder pulls audio samples.
 */
public interface AudioSource {

	int getSampleRate();

	int getNumChannels();

	int getNumBytesPerChannel();

	/**
	 * Called when recording starts.
	 */
	void start();

	/**
	 * Called to drop the samples that piled up, after a pause.
	 */
	void skip();

	/**
	 * Called when recording stops.
	 */
	void stop();

	/**
	 * Returns the number of samples ready to be obtained.
	 */
	int getNumAudioSamplesReady();

	/**
	 * Writes numSamples samples into destBuffer from its position on.
	 */
	void obtainAudioSamples(ByteBuffer destBuffer, int numSamples);
}
