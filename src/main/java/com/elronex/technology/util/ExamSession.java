package com.elronex.technology.util;

import com.elronex.technology.model.ReportItem;
import com.elronex.technology.model.ScoreEntry;

import java.util.ArrayList;

/**
 * What the exam hands on to the result and report screens: OtherExamActivity.showResult replaces
 * reports, and ResultActivity reads and clears scores.
 */
public class ExamSession {
    public static ArrayList<ReportItem> reports = new ArrayList<>();
    public static ArrayList<ScoreEntry> scores = new ArrayList<>();
}
