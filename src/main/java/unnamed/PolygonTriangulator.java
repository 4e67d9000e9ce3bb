/*
 * Turns polygons, given as arrays of vertex indices into the model, into flat triangle index lists
 * by ear clipping from the leftmost vertex. For each polygon, addPolygon stores a screen-space
 * bounding box, an id, and the start offset of its triangles in triangleIndices. triangulate then
 * appends index triples, splitting a polygon in two whenever another vertex lies inside the
 * candidate ear. All storage is preallocated, and polygons accumulate in call order.
 */
package unnamed;

import multime.MultiME;

public final class PolygonTriangulator {
    static {
        MultiME.classLoaded("cx");
    }

    public PolygonTriangulator(MapModel game) {
        this.model = game;
        this.triangleIndices = new short[5000];
        this.polygonStarts = new short[301];
        // 4 giá trị (xMin, yMin, xMax, yMax) cho mỗi đa giác
        this.boundingBoxes = new int[400];
        // polygonIds length is the polygon limit that addPolygon checks; boundingBoxes at 400 fits
        // 4 ints for each of those 100 polygons.
        this.polygonIds = new int[100];
        this.indexCount = 0;
        this.polygonCount = 0;
    }
    public final void addPolygon(short[] xCoords, int placeId) {
        // Once 100 polygons are stored, further calls return silently and add nothing.
        if(this.polygonCount >= this.polygonIds.length) {
            return;
        }
        int xMin , xMax , yMin , yMax;
        // Entries are vertex indices, converted to screen coordinates through the model. At least
        // one entry is needed, because element 0 seeds the box.
        xMin = xMax = this.model.screenX(xCoords[0]);
        yMin = yMax = this.model.screenY(xCoords[0]);
        for (int i = 1; i < xCoords.length; i++) {
            if(xMin > this.model.screenX(xCoords[i])){
            	xMin = this.model.screenX(xCoords[i]);
            }
            if(xMax < this.model.screenX(xCoords[i])){
                xMax = this.model.screenX(xCoords[i]);
            }
            if(yMin > this.model.screenY(xCoords[i])){
                yMin = this.model.screenY(xCoords[i]);
            }
            if(yMax < this.model.screenY(xCoords[i])){
                yMax = this.model.screenY(xCoords[i]);
            }
            
        }
        // The box for polygon n occupies boundingBoxes[4n..4n+3]; for example, polygon 3 uses
        // entries 12 to 15.
        this.boundingBoxes[this.polygonCount << 2] = xMin;
        this.boundingBoxes[(this.polygonCount << 2) + 1] = yMin;
        this.boundingBoxes[(this.polygonCount << 2) + 2] = xMax;
        this.boundingBoxes[(this.polygonCount << 2) + 3] = yMax;
        this.polygonIds[this.polygonCount] = placeId;
        // Records where this polygon's indices begin, then advances the count.
        this.polygonStarts[this.polygonCount++] = this.indexCount;
        
        triangulate(xCoords);
        
        // Writes the end offset into the next slot, so polygon k's triangles run from
        // polygonStarts[k] up to polygonStarts[k+1]. The next addPolygon overwrites that slot with
        // the same value as its own start.
        this.polygonStarts[this.polygonCount] = this.indexCount;
    }
    // Cắt tai từ đỉnh trái nhất; nếu có đỉnh nằm trong tam giác thì chia đa giác làm hai
    private void triangulate(short[] vertices) {
        // Clips one triangle per pass and recurses instead when a split is needed. Fewer than
        // three vertices ends the loop.
        while (true) {
            if(vertices.length <= 2) {
                return;
            }
        	
            // The triangle formed by the leftmost vertex and its two neighbours is the candidate
            // ear. Any other vertex inside it blocks clipping.
            int idx = findLeftmostVertex(vertices);
            int nextIdx = (idx + 1) % vertices.length;
            int prevIdx = (idx > 0) ? idx - 1 : vertices.length - 1;
            int chosenIndex = -1;
            boolean foundEarTip = false;
            
            if(vertices.length > 3) {
                for (int i = 0; i < vertices.length; i++) {
                    if(i != idx && i != nextIdx && i != prevIdx) {
                        int px = this.model.screenX(vertices[i]);
                        int py = this.model.screenY(vertices[i]);
                        int centerX = this.model.screenX(vertices[idx]);
                        int centerY = this.model.screenY(vertices[idx]);
                        int nextX = this.model.screenX(vertices[nextIdx]);
                        int nextY = this.model.screenY(vertices[nextIdx]);
                        int prevX = this.model.screenX(vertices[prevIdx]);
                        int prevY = this.model.screenY(vertices[prevIdx]);
                        // Cheap bounding-box rejection before the three side tests.
                        boolean inBounds = px >= this.minOf3(centerX, nextX, prevX) && px <= this
                                .maxOf3(centerX, nextX, prevX) && py >= minOf3(centerY, nextY, prevY) && py <= this
                                .maxOf3(centerY, nextY, prevY);
                        boolean isEarTip = false;
                        if(inBounds) {
                            // Each test checks that the point lies on the same side of one edge as
                            // the opposite corner. Passing all three puts the point inside the
                            // triangle or on its border.
                            boolean onTipSide = this.sameSide(px, py, centerX, centerY, nextX, nextY, prevX,
                                                                prevY);
                            boolean onNextSide = this.sameSide(px, py, nextX, nextY, centerX, centerY, prevX,
                                                                prevY);
                            boolean onPrevSide = this.sameSide(px, py, prevX, prevY, centerX, centerY, nextX,
                                                                nextY);
                            isEarTip = (onTipSide && onNextSide && onPrevSide);
                        }
                        // Keeps the inside vertex with the smallest screen x; the first one found
                        // is taken unconditionally.
                        if(isEarTip && (!foundEarTip || this.model.screenX(vertices[i]) < this.model
                        		.screenX(vertices[chosenIndex]))) {
                            chosenIndex = i;
                            foundEarTip = true;
                        }
                    }
                }
            }
            if(foundEarTip) {
                // Splits along the diagonal from the tip to that vertex and triangulates each half
                // separately.
                short[][] pieces = this.split(vertices, idx, chosenIndex);
                this.triangulate(pieces[0]);
                this.triangulate(pieces[1]);
                return;
            }else{
                // Emits tip, next and prev, then drops the tip and repeats on the smaller polygon.
                this.triangleIndices[this.indexCount++] = vertices[idx];
                this.triangleIndices[this.indexCount++] = vertices[nextIdx];
                this.triangleIndices[this.indexCount++] = vertices[prevIdx];
                vertices = this.removeVertex(vertices, idx);
            }
        }
    }
    private int findLeftmostVertex(short[] vertices){
    	
        int i = 0;
        // Strict < keeps the first vertex on ties.
        int leftX = this.model.screenX(vertices[0]);
        
        for (int j = 1; j < vertices.length; j++) {
            if(this.model.screenX(vertices[j]) < leftX) {
                leftX = (i = j);
                leftX = this.model.screenX(vertices[j]);
            }
        }
        return i;
    }
    private short[][] split(short[] vertices, int start, int end) {
        int part1Length;
        if(end < start) {
            // Wrapped case example: length 6, start 4 and end 1 give a part1 of 4 vertices (4, 5,
            // 0, 1) and a part2 of 6 - 4 + 2 = 4 vertices (1, 2, 3, 4).
            part1Length = vertices.length - start + end + 1;
        }else {
            part1Length = end - start + 1;
        }
        // Both parts include both endpoints, hence the +2.
        int part2Length = vertices.length - part1Length + 2;
        short[] part1 = new short[part1Length];
        short[] part2 = new short[part2Length];
        for (int i = 0; i < part1Length; i++) {
            part1[i] = vertices[(start + i) % vertices.length];
        }
        for (int i = 0; i < part2Length; i++) {
            part2[i] = vertices[(end + i) % vertices.length];
        }
        return new short[][]{part1, part2};
    }
    private short[] removeVertex(short[] vertices, int index) {
        // Copies every vertex except the one at index, keeping order, so the remaining neighbours
        // stay adjacent.
        short[] result = new short[vertices.length - 1];
        int idx = 0;
        for (int i = 0; i < vertices.length; i++) {
            if(i != index) {
                result[idx++] = vertices[i];
            }
        }
        return result;
    }
    // A và B nằm cùng phía so với đường thẳng CD
    private static boolean sameSide(int Ax, int Ay, int Bx, int By, int Cx, int Cy, int Dx, int Dy) {
        // Multiplies the two cross products. A non-negative product means the same sign, and zero
        // (a point on line CD) counts as the same side.
        return (long) ((Ax - Cx) * (Dy - Cy) - (Dx - Cx) * (Ay - Cy)) * ((Bx - Cx) * (Dy - Cy) - (Dx - Cx) * (By - Cy)) >= 0L;
    }
    private static int minOf3(int a, int b, int c) {
        return Math.min(Math.min(a, b), c);
    }
    private static int maxOf3(int a, int b, int c) {
        return Math.max(Math.max(a, b), c);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cx");
    }

    public static void staticSuperCleaningRoutine() {}

    public short[] triangleIndices;
    public short[] polygonStarts;
    public int[] boundingBoxes;
    public int[] polygonIds;
    /**
     * Held as a short because its value is stored directly into polygonStarts entries.
     */
    private short indexCount;
    public short polygonCount;
    private MapModel model;
}
