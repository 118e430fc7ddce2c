// Stand-in for BoomMenu's piece-place enum: how many buttons (pieces) a BoomMenuButton holds.
package com.nightonke.boommenu;

public enum PiecePlaceEnum {
    PIECE_1, PIECE_2, PIECE_3, PIECE_4, PIECE_5, PIECE_6, PIECE_7, PIECE_8, PIECE_9;

    public int pieceNumber() {
        return ordinal() + 1;
    }

    static PiecePlaceEnum of(int pieceNumber) {
        return values()[Math.max(1, Math.min(pieceNumber, values().length)) - 1];
    }
}
