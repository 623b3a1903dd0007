package app.factory.listeners;

import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Music;

import app.ble.command2.ArrayCommand;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public final class MicWaveformObserver implements androidx.lifecycle.Observer {
    public final FactoryPattern_Set_Music activity;
    public final List dataList;
    public final LineDataSet dataHolder;
    public final LineData chartRefresher;
    public final LineChart lineChart;

    public MicWaveformObserver(FactoryPattern_Set_Music activity, List dataList, LineDataSet dataHolder, LineData chartRefresher, LineChart lineChart) {
        this.activity = activity;
        this.dataList = dataList;
        this.dataHolder = dataHolder;
        this.chartRefresher = chartRefresher;
        this.lineChart = lineChart;
    }


    @Override
    public final void onChanged(Object t) {
        FactoryPattern_Set_Music activity = this.activity;
        List dataList = this.dataList;
        LineDataSet dataHolder = this.dataHolder;
        LineData chartRefresher = this.chartRefresher;
        LineChart lineChart = this.lineChart;
        ArrayCommand arrayCommand = (ArrayCommand) t;
        int[] micData = arrayCommand.values;
        // Past x=1000 the chart restarts at 0 with an empty list; since each update adds 10
        // points, the list holds at most 1010.
        if (activity.pointIndex > 1000) {
            activity.pointIndex = 0;
            dataList.clear();
        }
        //保存和展示数据
        for (int i = 0; i < 10; i++) {
            // values needs at least 10 entries; only the first 10 are used.
            dataList.add(new Entry(activity.pointIndex++, micData[i]));
            Log.d("MIC", i + "=" +micData[i] );
        }
        // Refresh calls run after all points are added, then the chart is redrawn.
        dataHolder.notifyDataSetChanged();
        chartRefresher.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }
}
