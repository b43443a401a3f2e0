/*
 * Finds every cell in a straight run of at least treshold equal, non-empty values along any row,
 * column or diagonal of an IField. getList builds all lines, then scanLine walks each one,
 * buffering consecutive same-type points and flushing them through dumpBuffer when the type
 * changes, an empty cell appears or the line ends. dumpBuffer copies long enough runs into the
 * shared result Vector, leaving out points it already contains.
 */
package com.welroto.game.tictac.core.algorithm.tictac;

import com.welroto.game.tictac.core.abstraction.IField;
import com.welroto.game.tictac.core.util.Point;

import java.util.Vector;

public class NeighborFinder {

    /**
     * Type the field is expected to report for an empty cell; it also seeds old_type, so the first
     * non-empty cell of a line starts a fresh run.
     */
    private static final int EMPTY_TYPE = -1;

    private Vector result = new Vector();

    /**
     * A run of exactly treshold points already qualifies, because dumpBuffer tests with >=.
     */
    private int treshold;

    private IField field;

    public NeighborFinder(int treshold, IField field) {
        this.treshold = treshold;
        this.field = field;
    }

    public Vector getList() {
        // The same result Vector is cleared and returned on every call, so a caller holding an
        // earlier list sees it change.
        result.removeAllElements();
        Vector lines = findLines();
        for (int i = 0; i < lines.size(); i++) {
            Vector line = (Vector) lines.elementAt(i);
            scanLine(line);
        }
        return result;
    }

    private Vector findLines() {
        Vector result = new Vector();
        //gather rows
        for (int row = 0; row < this.field.getRows(); row++) {
            Vector line = new Vector();
            for (int col = 0; col < this.field.getCols(); col++) {
                line.addElement(new Point(row, col));
            }
            result.addElement(line);
        }
        //gather columns
        for (int col = 0; col < this.field.getCols(); col++) {
            Vector line = new Vector();
            for (int row = 0; row < this.field.getRows(); row++) {
                line.addElement(new Point(row, col));
            }
            result.addElement(line);
        }
        //left to right
        Vector diagonalsL2R = getDiagonalsLeftToRight();
        for (int i = 0; i < diagonalsL2R.size(); i++) {
            result.addElement(diagonalsL2R.elementAt(i));
        }
        //right to left
        Vector diagonalsR2L = getDiagonalsRightToLeft();
        for(int i = 0; i < diagonalsR2L.size(); i++) {
            result.addElement(diagonalsR2L.elementAt(i));
        }
        return result;
    }

    /**
     * Returns a fresh empty Vector so callers can reset their buffer by assignment; a run shorter
     * than treshold is simply dropped.
     */
    private Vector dumpBuffer(Vector buffer) {
        if (buffer.size() >= treshold) {
            for (int i = 0; i < buffer.size(); i++) {
                if(!result.contains(buffer.elementAt(i))) {
                    result.addElement(buffer.elementAt(i));
                }
            }
        }
        return new Vector();
    }

    /**
     * With treshold 3 and types 1,1,-1,2,2,2: the two 1s are dropped at the empty cell, and the
     * three 2s start a new buffer and are kept by the final dump.
     */
    private void scanLine(Vector line) {
        Vector buffer = new Vector();
        int old_type = EMPTY_TYPE;
        for (int i = 0; i < line.size(); i++) {
            Point p = (Point) line.elementAt(i);
            int type = this.field.getValueTypeAt(p.getX(), p.getY());
            if (type == EMPTY_TYPE) {
                buffer = this.dumpBuffer(buffer);
            } else {
                if (type != old_type) {
                    buffer = this.dumpBuffer(buffer);
                }
                buffer.addElement(p);
            }
            old_type = type;
        }
        this.dumpBuffer(buffer);
    }

    /**
     * On a 3x3 field the first loop starts at (2,0), (1,0), (0,0) going down-right and the second
     * at (0,0), (0,1), (0,2), so the main diagonal comes out twice.
     */
    private Vector getDiagonalsLeftToRight() {
        Vector results = new Vector();
        for(int i = field.getRows() - 1; i >= 0; i--) {
           int row = i;
           Vector line = new Vector();
           int column = 0;
           while(row < field.getRows() && column < field.getCols()) {
                line.addElement(new Point(row, column));
                column++;
                row++;
           }
           results.addElement(line);
        }
        for(int i=0; i<field.getCols(); i++) {
            int row = 0;
            Vector line = new Vector();
            int column = i;
            while(row < field.getRows() && column < field.getCols()) {
                line.addElement(new Point(row, column));
                column++;
                row++;
            }
            results.addElement(line);
        }
        return results;
    }

    /**
     * On a 3x3 field lines run up-right from (2,0), (1,0), (0,0), then from (2,0), (2,1), (2,2),
     * so the diagonal from (2,0) to (0,2) comes out twice.
     */
    private Vector getDiagonalsRightToLeft() {
        Vector results = new Vector();
        for(int i = field.getRows() - 1; i >= 0; i--) {
           int row = i;
           Vector line = new Vector();
           int column = 0;
           while(row >= 0 && column < field.getCols()) {
                line.addElement(new Point(row, column));
                column++;
                row--;
           }
           results.addElement(line);
        }
        for(int i=0; i<field.getCols(); i++) {
            int row = field.getRows() - 1;
            Vector line = new Vector();
            int column = i;
            while(row >= 0 && column < field.getCols()) {
                line.addElement(new Point(row, column));
                column++;
                row--;
            }
            results.addElement(line);
        }
        return results;
    }




}
