/*
 * Holds lists of simulation exercises that the category fragments of one activity share, plus a
 * status value. The four list LiveData objects are also reachable through map under the category
 * keys "0", "2", "3" and "4". SimulationListFragment posts 1 to status to ask for a reload and 2
 * when a load ends.
 */
package com.zenlador.es.student.fragment.module.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenlador.es.student.bean.ExerciseListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class SimulationListViewModel extends ViewModel {


    public MutableLiveData<List<ExerciseListBean.ExerciseBean>> list0;
    public MutableLiveData<List<ExerciseListBean.ExerciseBean>> list3;
    public MutableLiveData<List<ExerciseListBean.ExerciseBean>> list2;
    public MutableLiveData<List<ExerciseListBean.ExerciseBean>> list4;

    public MutableLiveData<Integer> status;
    /**
     * Looked up by category string; any key other than the four put in the constructor returns
     * null.
     */
    public Map<String, MutableLiveData<List<ExerciseListBean.ExerciseBean>>> map;

    public SimulationListViewModel() {
        list0 = new MutableLiveData<>();
        list3 = new MutableLiveData<>();
        list2 = new MutableLiveData<>();
        list4 = new MutableLiveData<>();
        status = new MutableLiveData<Integer>();
        map = new HashMap<>();
        map.put("0", list0);
        map.put("3", list3);
        map.put("2", list2);
        map.put("4", list4);

    }


    @Override
    protected void onCleared() {
        super.onCleared();

    }

}
