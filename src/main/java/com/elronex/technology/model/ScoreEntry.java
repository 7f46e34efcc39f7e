package com.elronex.technology.model;

/**
 * Marks of one scored part, added up by ResultActivity.computeScores.
 */
public class ScoreEntry {
    private int correctMarks, totalMarks;

    public int correctMarks() {
        return correctMarks;
    }

    public int totalMarks() {
        return totalMarks;
    }
}
