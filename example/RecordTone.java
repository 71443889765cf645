/*
 * Example that does the recorder's part: it pulls samples from a PayaAudioSource for the seconds
 * asked and writes them to a WAV file.
 * Run after the build: java -cp target/classes example/RecordTone.java SECONDS OUT.wav
 */

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.cocos2dx.cpp.PayaAudioSource;

public class RecordTone {

	public static void main(String[] args) throws Exception {
		double seconds = Double.parseDouble(args[0]);
		PayaAudioSource source = new PayaAudioSource();
		int frameSize = source.getNumChannels() * source.getNumBytesPerChannel();
		ByteArrayOutputStream recorded = new ByteArrayOutputStream();

		source.start();
		long end = System.nanoTime() + (long) (seconds * 1.0E9);
		while (System.nanoTime() < end) {
			Thread.sleep(100);
			int numSamples = source.getNumAudioSamplesReady();
			// WAV holds its samples little-endian
			ByteBuffer buffer = ByteBuffer.allocate(numSamples * frameSize).order(ByteOrder.LITTLE_ENDIAN);
			source.obtainAudioSamples(buffer, numSamples);
			recorded.write(buffer.array());
		}
		source.stop();

		AudioFormat format = new AudioFormat(source.getSampleRate(), source.getNumBytesPerChannel() * 8,
				source.getNumChannels(), true, false);
		int totalSamples = recorded.size() / frameSize;
		AudioInputStream stream = new AudioInputStream(new ByteArrayInputStream(recorded.toByteArray()), format, totalSamples);
		AudioSystem.write(stream, AudioFileFormat.Type.WAVE, new File(args[1]));
		System.out.println("Wrote " + totalSamples + " samples to " + args[1]);
	}
}
