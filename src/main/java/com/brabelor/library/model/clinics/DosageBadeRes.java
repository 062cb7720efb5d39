/*
 * Wraps a list of DosageBadeInfo entries as a Serializable; setList keeps the given list itself
 * rather than a copy, so later changes to it show through getList.
 */
package com.brabelor.library.model.clinics;

import java.io.Serializable;
import java.util.List;

public class DosageBadeRes implements Serializable {
    private List<DosageBadeInfo> List;

    public DosageBadeRes() {
    }

    public List<DosageBadeInfo> getList() {
        return List;
    }

    public void setList(List<DosageBadeInfo> list) {
        List = list;
    }
}
