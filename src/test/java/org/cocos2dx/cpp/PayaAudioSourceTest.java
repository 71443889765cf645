/*
 * Tests PayaAudioSource's 440 Hz sine of amplitude 8000 at 44100 Hz, read as big-endian two-byte
 * samples: samples continue across calls from the buffer's position, the ready count tracks time
 * since start and falls once obtained, and skip drops the backlog and restarts at sample zero.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

public class PayaAudioSourceTest {

	// Samples in 200 ms at 44100 Hz
	private static final int SAMPLES_200_MS = 8820;

	/**
	 * Returns the value of sample n of the 440 Hz sine.
	 */
	private static short sine(int n) {
		return (short) (8000.0 * Math.sin(2 * Math.PI * n * 440.0 / 44100));
	}

	@Test
	public void obtainAudioSamplesWritesTheSineFromThePositionAcrossCalls() {
		PayaAudioSource source = new PayaAudioSource();
		source.start();
		// Two marker bytes then room for 200 samples; the markers prove writing starts at the
		// position.
		ByteBuffer buffer = ByteBuffer.allocate(2 + 400);
		buffer.put((byte) 7).put((byte) 9);
		source.obtainAudioSamples(buffer, 100);
		// The second call must resume at wave sample 100.
		buffer.position(2 + 200);
		source.obtainAudioSamples(buffer, 100);

		assertEquals(7, buffer.get(0));
		assertEquals(9, buffer.get(1));
		for (int n = 0; n < 200; n++) {
			assertEquals("sample " + n, sine(n), buffer.getShort(2 + 2 * n));
		}
	}

	@Test
	public void samplesReadyCountTheTimeSinceStartUntilObtained() throws InterruptedException {
		PayaAudioSource source = new PayaAudioSource();
		source.start();
		Thread.sleep(400);
		int ready = source.getNumAudioSamplesReady();
		// 400 ms is 17640 samples; the upper bound tolerates sleep overrun.
		assertTrue(ready >= 2 * SAMPLES_200_MS && ready < 4 * SAMPLES_200_MS);

		source.obtainAudioSamples(ByteBuffer.allocate(ready * 2), ready);
		// Only samples produced since the obtain may remain.
		assertTrue(source.getNumAudioSamplesReady() < SAMPLES_200_MS);
	}

	@Test
	public void skipDropsPiledSamplesAndRestartsTheWave() throws InterruptedException {
		PayaAudioSource source = new PayaAudioSource();
		source.start();
		source.obtainAudioSamples(ByteBuffer.allocate(200), 100);
		Thread.sleep(400);
		source.skip();
		assertTrue(source.getNumAudioSamplesReady() < SAMPLES_200_MS);

		ByteBuffer buffer = ByteBuffer.allocate(200);
		source.obtainAudioSamples(buffer, 100);
		for (int n = 0; n < 100; n++) {
			assertEquals("sample " + n, sine(n), buffer.getShort(2 * n));
		}
	}
}
