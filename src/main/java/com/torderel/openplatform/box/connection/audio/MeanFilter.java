/*
 * A smoothing filter that replaces each sample, in place and from left to right, with the average
 * of itself and the mean of its nearby samples.
 */
package com.torderel.openplatform.box.connection.audio;

public class MeanFilter implements IAudioSignalFilter {

	private static final String MEAN_FILTER_NAME = "Mean_Filter";
	private static final int WIDTH = 2;

	// Averages the sample with the mean of up to WIDTH preceding and WIDTH - 1 following neighbours.
	private static short calculate(int position, short[] data) {
		// Integer division truncates toward zero in both the mean and the final average.
		int count = 0;
		int sum = 0;
		for(int i = 1; i <= WIDTH; ++i){
			if(position - i < 0){
				break;
			}
			++count;
			sum += data[position - i];
		}
		
		int next = 1;
		for(; next < WIDTH; ++next){
			if(position + next >= data.length){
				break;
			}
			++count;
			sum += data[position + next];
		}
		if(count > 0){
			int mean = sum / count;
			return (short)((data[position] + mean) / 2);
		}
		// count stays 0 only for a one-element array, whose single sample is returned unchanged.
		return data[position];
	}


	public static void meanFilter(short[] data) {
		// Runs in place, so at index i the preceding neighbours are already smoothed. For example,
		// {0, 8, 0} becomes {4, 8, 0}, then {4, 5, 0}, then {4, 5, 2}.
		for (int i = 0; i < data.length; i++) {
			data[i] = calculate(i, data);
		}
	}

	@Override
	public short[] filter(short[] data) {
		meanFilter(data);
		return data;
	}

	@Override
	public String getName() {
		return MEAN_FILTER_NAME;
	}

}
