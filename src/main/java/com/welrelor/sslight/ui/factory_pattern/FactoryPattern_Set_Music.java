/*
 * Shows a microphone waveform as a smoothed line chart. Ten random points are seeded first. Then
 * MicWaveformObserver handles each ArrayCommand update, receiving this activity, the entry list,
 * the data set, the chart data and the chart.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.ui.base.BaseApplication;
import app.ble.command2.ArrayCommand;
import app.factory.listeners.MicWaveformObserver;

import java.util.ArrayList;

public class FactoryPattern_Set_Music extends AppCompatActivity {

    /**
     * X position for the next point. The seed loop leaves it at 10.
     */
    public int pointIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_pattern__set__music);

        LineChart chart = this.findViewById(R.id.lineChart);
        chart.setDrawBorders(true);

        ArrayList<Entry> valuesList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Math.random returns a value in [0, 1), so each seeded y value falls in [0, 80).
            float value = (float) Math.random() * 80.0F; //随机数从0-80
            valuesList.add(new Entry(pointIndex++, value));
        }
        LineDataSet dataSet = new LineDataSet(valuesList,"MIC");
        // drawing
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(dataSet);
        chart.setData(lineData);



        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(ArrayCommand.class).observe(this, new MicWaveformObserver(this, valuesList, dataSet, lineData, chart));
    }
}
