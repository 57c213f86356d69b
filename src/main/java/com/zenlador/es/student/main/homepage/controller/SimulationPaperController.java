/*
 * Thin controller for its activity: its one request method hands the URL, parameter map and
 * callback unchanged to the shared NetworkHelper instance, so results arrive only through the
 * callback and nothing is returned or cached here.
 */
package com.zenlador.es.student.main.homepage.controller;

import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;

import java.util.HashMap;

public class SimulationPaperController {


    private SimulationPaperActivity mSimulationPaperActivity;

    public SimulationPaperController(SimulationPaperActivity simulationPaperActivity) {

        mSimulationPaperActivity = simulationPaperActivity;
    }


    public  void loadStudentGradeBook(String url, HashMap<String,String> params, NetworkCallbackImp callback){
        NetworkHelper.getInstance().getAsyncParams(url, params,callback);
    }

}
