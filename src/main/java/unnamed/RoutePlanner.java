/*
 * Stores a road network as parallel edge arrays between numbered map nodes and serves two uses of
 * it. For drawing, buildGrid sorts every edge into a grid of cellSize squares over the map view,
 * and collectTilesInRect reads the cells under a rectangle to list visible edges into
 * reachedEdges, filtered by the per-class values setLevelThresholds writes. For routing, findPath
 * lazily builds a per-node adjacency list with travel costs, runs a cost-ordered search from a
 * start edge to an end edge, and leaves the node chain in pathResult. initArrays must run once
 * edgeCount and streetCount are set; buildGrid must run before collectTilesInRect.
 */
package unnamed;

import multime.MultiME;

public final class RoutePlanner {

	// variables for map data		
	private MapModel map;	
	
	// graph data
	public short edgeCount;
	public short streetCount;
	
	// edge data
	public short[] edgeFrom;
	public short[] edgeTo;
	/**
	 * Low two bits pick the road class, an index into levelThresholds and speedFactors; bits 2 and
	 * 3 give direction: 0 both ways, 1 only edgeFrom to edgeTo, 2 only the reverse, 3 neither
	 * drawn nor added to the adjacency list.
	 */
	public byte[] edgeType;
	/**
	 * Generation counter for visitMark: an edge counts as already collected in the current
	 * collectTilesInRect call only when its mark equals this value, so bumping it clears every
	 * mark at once.
	 */
	private byte visitStamp;
	private byte[] visitMark;
	
	// adjacency lists of the edges, grouped by source node
	private short[] edgeStart;
	/**
	 * Compressed adjacency: slots edgeStart[n] to edgeStart[n + 1] - 1 hold the nodes reachable
	 * from node n, with the matching cost in edgeTime at the same slot.
	 */
	private short[] edgeTargets;
	/**
	 * Built on the first findPath call while edgeTargets or edgeTime is null, using map.zoom at
	 * that moment; later calls reuse it.
	 */
	public short[] edgeTime;

	// data for quick map tile drawing	
	public int[] levelThresholds = new int[4];
	/**
	 * Edge indices grouped by cell: cell c owns cellEdges[cellStart[c]] to cellStart[c + 1] - 1,
	 * and an edge crossing several cells appears once in each.
	 */
	private short[] cellEdges;
	private short[] cellStart;
	private short cellSize = 2560;
	private int gridCols;
	private int gridRows;

	// streets: names, and each one's first edge (edges are grouped by street)
	public short[] streetStarts;
	public String[] streetNames;	

	// path finding
	public short[] pathResult;
	public short[] spareBuffer;
	/**
	 * Number of nodes in pathResult before its -1 terminator.
	 */
	public int pathLength;
	/**
	 * Set to false from elsewhere while findPath runs, it makes the search return false at its
	 * next step.
	 */
	public boolean searching = false;
	/**
	 * Index of the list entry being expanded; -1 before any search and after a found path, while a
	 * failed search leaves its last index.
	 */
	public int progress = -1;	
	/**
	 * Divisor per road class when costing edges, so a higher factor gives a cheaper edge.
	 */
	private int[] speedFactors = {0x5, 0xf, 0x19, 0x1e};
	
	// temporary data
	public short[] reachedEdges;
	/**
	 * Count of valid entries at the front of reachedEdges after collectTilesInRect.
	 */
	public short reachedCount;

	static {
		MultiME.classLoaded("ds");
	}
	
	public RoutePlanner(MapModel map) {
		this.map = map;
	}
	
	/**
	 * edgeCount and streetCount must be set before this call.
	 */
	public final void initArrays() {
		// visitMark starts at zero, which differs from 1, the first stamp collectTilesInRect uses.
		edgeFrom = new short[edgeCount];
		edgeTo = new short[edgeCount];
		edgeType = new byte[edgeCount];
		visitMark = new byte[edgeCount];
		streetNames = new String[streetCount];
		// One slot longer than streetCount; indexOfStreet searches only the first streetCount
		// entries.
		streetStarts = new short[streetCount + 1];
		reachedEdges = new short[edgeCount];
	}
	
	/**
	 * Turns the rectangle, given in level-scaled coordinates, into a clamped range of grid cells,
	 * then gathers each eligible edge of those cells once into reachedEdges.
	 */
	public final void collectTilesInRect(int x, int y, int width, int height, int level, boolean showAll) {
		// tinh diem dau va diem cuoi theo strip
		int stripStart = ( (x << 7) >> level) / cellSize;
		if (stripStart < 0)
			stripStart = 0;
		if (stripStart >= gridCols)
			stripStart = gridCols - 1;
		
		int stripEnd = ( ( (x + width) << 7) >> level) / cellSize;
		if (stripEnd < 0)
			stripEnd = 0;
		if (stripEnd >= gridCols)
			stripEnd = gridCols - 1;
		
		int rowStart = ( (y << 7) >> level) / cellSize;
		if (rowStart < 0)
			rowStart = 0;
		if (rowStart >= gridRows)
			rowStart = gridRows - 1;
		
		int rowEnd = ( ( (y + height) << 7) >> level) / cellSize;
		if (rowEnd < 0)
			rowEnd = 0;
		if (rowEnd >= gridRows)
			rowEnd = gridRows - 1;
		
		reachedCount = 0;
		// Stamps cycle 1..127, then -127..127; at the wrap every mark is reset to -128, a value no
		// stamp takes, so old marks cannot match.
		if (visitStamp == 127) {
			visitStamp = -127;
			for (int m = 0; m < edgeCount; m++)
				visitMark[m] = -128;
		}
		else
			visitStamp++;
		reachedCount = 0;
		
		try {
			for (int row = rowStart; row <= rowEnd; row++) {
				for (int n = stripStart; n <= stripEnd; n++) {
					short cellBegin = cellStart[row * gridCols + n];
					short cellEnd = cellStart[row * gridCols + n + 1];
					for (int idx = cellBegin; idx < cellEnd; idx++) {
						
						if (visitMark[cellEdges[idx]] == visitStamp)
							continue;
						
						// Past level 3, unless showAll, only classes whose threshold is at least 8
						// pass (0xa >> 1 = 5 passes, 0x7 >> 1 = 3 fails); edges rejected here stay
						// unmarked and are tested again in later cells.
						if (!(level <= 3 || showAll || levelThresholds[edgeType[cellEdges[idx]] & 0x3] >> 1 > 3))
							continue;
						if ( (edgeType[cellEdges[idx]] & 0xc) == 12)
							continue;
						visitMark[cellEdges[idx]] = visitStamp;
						// Classes whose threshold is 0 are marked but never listed.
						if (levelThresholds[edgeType[cellEdges[idx]] & 0x3] > 0) {
							short edge = cellEdges[idx];
							boolean flag = true;
							int fromX = map.scaledX(edgeFrom[edge], level);
							int fromY = map.scaledY(edgeFrom[edge], level);
							int toX = map.scaledX(edgeTo[edge], level);
							int toY = map.scaledY(edgeTo[edge], level);
							// Cells are coarse, so an edge in a covered cell is kept only when its
							// scaled bounding box overlaps the rectangle.
							if (Math.max(fromX, toX) >= x && Math.max(fromY, toY) >= y && Math.min(fromX, toX) <= x + width && Math.min(fromY, toY) <= y + height)
								flag = true;
							else
								flag = false;
							if (flag)
								reachedEdges[reachedCount++] = cellEdges[idx];
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Any exception is printed and ends the scan, keeping the edges gathered so far.
			e.printStackTrace();
		}
	}	
	
	/**
	 * Index 1 to 7 sets per-class thresholds, and a higher index never gives fewer classes a
	 * positive value (drawn) or one of 8 or more (kept past level 3); index 0 or any other value
	 * leaves the array unchanged.
	 */
	public final void setLevelThresholds(int index) {
		switch (index) {
			case 0:
			default:
				break;

			case 1: // '\001'
				levelThresholds[0] = 0;
				levelThresholds[1] = 0;
				levelThresholds[2] = 0;
				levelThresholds[3] = 0x4;
				break;

			case 2: // '\002'
				levelThresholds[0] = 0;
				levelThresholds[1] = 0;
				levelThresholds[2] = 0;
				levelThresholds[3] = 0x4;
				break;

			case 3: // '\003'
				levelThresholds[0] = 0;
				levelThresholds[1] = 0;
				levelThresholds[2] = 0x3;
				levelThresholds[3] = 0x5;
				break;

			case 4: // '\004'
				levelThresholds[0] = 0;
				levelThresholds[1] = 0x4;
				levelThresholds[2] = 0x7;
				levelThresholds[3] = 0xa;
				break;

			case 5: // '\005'
				levelThresholds[0] = 0x4;
				levelThresholds[1] = 0x7;
				levelThresholds[2] = 0xa;
				levelThresholds[3] = 0xc;
				break;

			case 6: // '\006'
				levelThresholds[0] = 0x7;
				levelThresholds[1] = 0x9;
				levelThresholds[2] = 0xc;
				levelThresholds[3] = 0xd;
				break;

			case 7: // '\007'
				levelThresholds[0] = 0xa;
				levelThresholds[1] = 0xc;
				levelThresholds[2] = 0xd;
				levelThresholds[3] = 0xf;
				break;
		}		
	}
	
	/**
	 * chia ban do thanh cac dong tung tu , tim canh o tung dong do luu vao mang cellEdges, cellStart dung chi so tim toi canh
	 */
	public final void buildGrid() {
		// tinh so dong va cot tren luoi
		gridCols = MapModel.viewWidth / cellSize + (MapModel.viewWidth % cellSize > 0 ? 1 : 0);
		// Counts round up: a view 6000 high gives 2 full cells plus 880 left over, so 3 rows.
		gridRows = MapModel.viewHeight / cellSize + (MapModel.viewHeight % cellSize > 0 ? 1 : 0);
		
		int cellCount = gridRows * gridCols;
		// Per-cell fill counters for the second pass.
		short[] cellSlots = new short[cellCount + 1];
		cellStart = new short[cellCount + 1];
		int i;
		for (i = 0; i <= cellCount; i++) {
			cellStart[i] = 0;
			cellSlots[i] = 0;
		}
		// Count pass: markCell adds each hit to cellStart[cell + 1], so after the prefix sum below
		// cellStart[c] is the first slot of cell c. Counts {_, 2, 0, 3} become {0, 2, 2, 5}: cell
		// 0 has slots 0 to 1, cell 1 none, cell 2 slots 2 to 4. Totals are shorts, so they must
		// stay within 32767.
		for (i = 0; i < edgeCount; i++)
			rasterizeEdge(i, cellStart, true);
		
		for (i = 1; i <= cellCount; i++)
			cellStart[i] = (short) (cellStart[i - 1] + cellStart[i]);
		cellEdges = new short[cellStart[cellCount]];
		// The fill pass marks the same cells in the same order as the count pass, so each cell
		// fills exactly its reserved slots.
		for (i = 0; i < edgeCount; i++)
			rasterizeEdge(i, cellSlots, false);
	}
	
	/**
	 * xac dinh cac o luoi (cell) ma canh i di qua
	 */
	private void rasterizeEdge(int i, short[] cellSlots, boolean countOnly) {
		short fromNode = edgeFrom[i];
		short toNode = edgeTo[i];
		int x1 = map.screenX(fromNode);
		int y1 = map.screenY(fromNode);
		int x2 = map.screenX(toNode);
		int y2 = map.screenY(toNode);
		
		// so sanh khoang cach theo truc x
		if (MathUtil.abs(x1 / cellSize - x2 / cellSize) >= MathUtil.abs(y1 / cellSize - y2 / cellSize)) {
			if (x1 > x2) {
				int tmpX = x1;
				x1 = x2;
				x2 = tmpX;
				int tmpY = y1;
				y1 = y2;
				y2 = tmpY;
			}
			// Both deltas are first minus second, so dy / dx is still the slope; the loop only
			// runs when x2 lies in a later column, so dx is never zero there.
			int dx = x1 - x2;
			int dy = y1 - y2;
			int col = x1 / cellSize;
			int rowIndex = y1 / cellSize;
			markCell(rowIndex, col, i, cellSlots, countOnly);
			int rowStart = rowIndex;
			
			while (++col <= x2 / cellSize) {
				// Example with endpoints (1000, 1000) and (6000, 3000): at column 2, (5120 - 1000)
				// * -2000 / -5000 = 1648, and (1000 + 1648) / 2560 gives row 1.
				int row = (y1 + (col * cellSize - x1) * dy / dx) / cellSize;
				markCell(row, col, i, cellSlots, countOnly);
				
				// A row change at a boundary means the line entered the new row while still in the
				// previous column, so that cell is marked too.
				if (rowStart != row)
					markCell(row, col - 1, i, cellSlots, countOnly);
				rowStart = row;
				// At the last column, the far endpoint's own row is added when it differs from the
				// boundary row.
				if (col == x2 / cellSize && row != y2 / cellSize)
					markCell(y2 / cellSize, col, i, cellSlots, countOnly);
			}
		}
		else {
			if (y1 > y2) {
				int tmpX = x1;
				x1 = x2;
				x2 = tmpX;
				int tmpY = y1;
				y1 = y2;
				y2 = tmpY;
			}
			// Same walk with x and y swapped; this branch runs only when the y span in cells is
			// larger, so dy is never zero in the division.
			int dx = x1 - x2;
			int dy = y1 - y2;
			int x = x1 / cellSize;
			int y = y1 / cellSize;
			markCell(y, x, i, cellSlots, countOnly);
			int colStart = x;
			
			while (++y <= y2 / cellSize) {
				int nextCol = (x1 + (y * cellSize - y1) * dx / dy) / cellSize;
				markCell(y, nextCol, i, cellSlots, countOnly);
				
				if (colStart != nextCol)
					markCell(y - 1, nextCol, i, cellSlots, countOnly);
				colStart = nextCol;
				if (y == y2 / cellSize && nextCol != x2 / cellSize)
					markCell(y, x2 / cellSize, i, cellSlots, countOnly);
			}
		}		
	}
		
	/**
	 * danh dau mot o luoi co canh di qua
	 */
	private void markCell(int row, int col, int edgeIndex, short[] cellSlots, boolean countOnly) {
		// Cells outside the grid are dropped. Count mode writes one index up to prepare the prefix
		// sum; fill mode stores the edge at its cell's base offset plus the cell's running count.
		int cellIndex = row * gridCols + col;
		if (row >= 0 && row < gridRows && col >= 0 && col < gridCols)
			if (countOnly)
				cellSlots[cellIndex + 1]++;
			else
				cellEdges[cellStart[cellIndex] + cellSlots[cellIndex]++] = (short) edgeIndex;
	}
	
	/**
	 * Binary search over streetStarts[0 .. streetCount - 1], which must be ascending. On a miss it
	 * returns the index of the largest start below edge, or -1 if none is below.
	 */
	public final short indexOfStreet(short edge) {
		// Example: starts {0, 5, 12} and edge 7 narrow to last = 1, the street whose first edge is
		// 5.
		int index = 0;
		int last = streetCount - 1;
		while (index <= last) {
			int middle = (index + last) / 2;
			if (streetStarts[middle] == edge)
				return (short) middle;
			if (streetStarts[middle] < edge)
				index = middle + 1;
			if (streetStarts[middle] > edge)
				last = middle - 1;
		}
		return (short) last;
	}	
	
	/**
	 * Returns true with pathResult listing nodes from goal back to start, ended by -1; returns
	 * false with pathResult null when the goal is unreachable or searching was cleared. The four
	 * coordinates are the trip ends in screen units, used to choose which endpoint of each edge to
	 * use.
	 */
	public final boolean findPath(int startEdge, int endEdge, short startX, short startY, short endX, short endY) {

		// Endpoint of a two-way start or end edge that was not chosen; used at the end to trim the
		// path.
		short skipNodeId1 = -1;
		short skipNodeId2 = -1;
		pathResult = null;
		// xac dinh kieu duong
		int startRoadType = edgeType[startEdge] >> 2 & 3;
		int endRoadType = edgeType[endEdge] >> 2 & 3;
		
		if (startEdge == endEdge) {
			// danh dau canh thoi gian di chuyen = 0
			int startDistFromFrom = MathUtil.distance(startX, startY, map.screenX(edgeFrom[startEdge]), map.screenY(edgeFrom[startEdge]));
			int endDistFromFrom = MathUtil.distance(endX, endY, map.screenX(edgeFrom[startEdge]), map.screenY(edgeFrom[startEdge]));

			// The same edge yields the empty path {-1} when it is two-way, or when the trip runs
			// along its one-way direction: type 1 needs the start no farther from edgeFrom than
			// the end, type 2 the reverse. Otherwise a full search runs.
			if (startRoadType == 0 || startRoadType == 1 && startDistFromFrom <= endDistFromFrom || startRoadType == 2 && startDistFromFrom >= endDistFromFrom) {
				pathResult = (new short[] {
						-1
					});
				pathLength = 0;
				return true;
			}
		}
		
		// determine rout
		int start = -1;

		// A two-way start edge starts at the endpoint with the smaller distance sum to both trip
		// points (sums 300 and 500 pick edgeFrom; ties pick edgeTo). A one-way start begins where
		// travel leaves the edge: edgeTo for type 1, else edgeFrom.
		if (startRoadType == 0) {
			int sumStartToFrom = MathUtil.distance(startX, startY,
                    map.screenX(edgeFrom[startEdge]),
                    map.screenY(edgeFrom[startEdge])) +
            MathUtil.distance(endX, endY,
                    map.screenX(edgeFrom[startEdge]),
                    map.screenY(edgeFrom[startEdge]));

			int sumStartToTo = MathUtil.distance(startX, startY,
                    map.screenX(edgeTo[startEdge]),
                    map.screenY(edgeTo[startEdge])) +
           MathUtil.distance(endX, endY,
                   map.screenX(edgeTo[startEdge]),
                   map.screenY(edgeTo[startEdge]));

			start = sumStartToFrom < sumStartToTo ? edgeFrom[startEdge] : edgeTo[startEdge];
			skipNodeId1 = sumStartToFrom < sumStartToTo ? edgeTo[startEdge] : edgeFrom[startEdge];
		}
		else if (startRoadType == 1)
			start = edgeTo[startEdge];
		else
			start = edgeFrom[startEdge];
		
		int end = -1;
		// Mirrors the start choice; a one-way end edge ends where travel enters it: edgeFrom for
		// type 1, else edgeTo.
		if (endRoadType == 0) {
			int startToEndFrom = MathUtil.distance(startX, startY, map.screenX(edgeFrom[endEdge]), map.screenY(edgeFrom[endEdge])) + MathUtil.distance(endX, endY, map.screenX(edgeFrom[endEdge]), map.screenY(edgeFrom[endEdge]));

			int startToEndTo = MathUtil.distance(startX, startY, map.screenX(edgeTo[endEdge]), map.screenY(edgeTo[endEdge])) + MathUtil.distance(endX, endY, map.screenX(edgeTo[endEdge]), map.screenY(edgeTo[endEdge]));
			
			end = startToEndFrom < startToEndTo ? edgeFrom[endEdge] : edgeTo[endEdge];
			skipNodeId2 = startToEndFrom < startToEndTo ? edgeTo[endEdge] : edgeFrom[endEdge];
		}
		else if (endRoadType == 1)
			end = edgeFrom[endEdge];
		else
			end = edgeTo[endEdge];		
		
		short startNode = (short) start;
		short goalNode = (short) end;
		short startNodeIdx = -1;
		// Search list: next holds nodes, nextCost their cost from start, first their predecessor;
		// each node enters at most once, so node count bounds the size.
		short first[] = new short[map.pointCount];
		short next[] = new short[map.pointCount];
		short nextCost[] = new short[map.pointCount];
		int nextCount = 1;
		
		if (edgeTargets == null || edgeTime == null) {

			// edgeStart: so canh di ra tu node nay
			edgeStart = new short[map.pointCount + 1];
			short edgeSlots[] = new short[map.pointCount + 1];
			int i;
			for (i = 0; i <= map.pointCount; i++) {
				edgeStart[i] = 0;
				edgeSlots[i] = 0;
			}
			
			// Each allowed direction reserves one slot at its source node, stored one index up for
			// the prefix sum.
			for (i = 0; i < edgeCount; i++) {
				int edgeDirectionType = edgeType[i] >> 2 & 3;
				if (edgeDirectionType == 0 || edgeDirectionType == 1)
					edgeStart[edgeFrom[i] + 1]++;
				if (edgeDirectionType == 0 || edgeDirectionType == 2)
					edgeStart[edgeTo[i] + 1]++;
			}
			
			for (i = 1; i <= map.pointCount; i++)
				edgeStart[i] = (short) (edgeStart[i - 1] + edgeStart[i]);
			edgeTargets = new short[edgeStart[map.pointCount]];
			edgeTime = new short[edgeTargets.length];
			for (i = 0; i < edgeCount; i++) {
				int screenDistance = MathUtil.distance(map.screenX(edgeFrom[i]), map.screenY(edgeFrom[i]), map.screenX(edgeTo[i]), map.screenY(edgeTo[i]));
								
				// Integer math: distance 100, zoom 1000, class 1 gives 360000 / 1000 / 15 = 24;
				// short edges can cost 0.
				int timeInTenSeconds = (screenDistance * 3600 / map.zoom) / speedFactors[edgeType[i] & 3];

				int edgeDirectionType = edgeType[i] >> 2 & 3;
				if (edgeDirectionType == 0 || edgeDirectionType == 1) {
					// The cost is written first because the target line then advances the node's
					// fill counter.
					edgeTime[edgeStart[edgeFrom[i]] + edgeSlots[edgeFrom[i]]] = (short) timeInTenSeconds;
					edgeTargets[edgeStart[edgeFrom[i]] + edgeSlots[edgeFrom[i]]++] = edgeTo[i];
				}
				
				if (edgeDirectionType == 0 || edgeDirectionType == 2) {
					edgeTime[edgeStart[edgeTo[i]] + edgeSlots[edgeTo[i]]] = (short) timeInTenSeconds;
					edgeTargets[edgeStart[edgeTo[i]] + edgeSlots[edgeTo[i]]++] = edgeFrom[i];
				}
			}
		}

		next[0] = startNode;
		nextCost[0] = 0;
		
		pathLength = 0;
		int pathIdx = 0;
		searching = true;
		
		// Entries before pathIdx are settled and those after it stay sorted by cost, so pathIdx
		// always holds the cheapest unsettled node, as in Dijkstra's algorithm with an
		// insertion-sorted list.
		do {
			if (pathIdx >= nextCount) {
				pathResult = null;
				return false;
			}
			
			progress = pathIdx;
			
			if (searching == false) {
				pathResult = null;
				return false;
			}
			else {
				startNodeIdx = next[pathIdx];
				// xac dinh node dich
				if (startNodeIdx == goalNode) {
					
					// truy vet duong di tu node dich ve startNode
					int node = startNodeIdx;
					int directCount = 0;
					
					// Walking down from the goal entry, each entry holding the current node gives
					// its predecessor. Entries S, A, B, G chained that way give {G, B, A, S, -1}
					// with pathLength 4.
					for (int q = pathIdx; q >= 0; q--) {
						if (next[q] == node) {
							directCount++;
							node = first[q];
						}
					}
					
					short path[] = new short[directCount + 1];
					
					node = startNodeIdx;
					int count = 0;
					for (int q = pathIdx; q >= 0; q--) {
						if (next[q] == node) {
							path[count++] = next[q];
							node = first[q];
						}
					}
										
					path[count] = -1;

					pathResult = path;
					pathLength = count;
					searching = false;
					progress = -1;
					
					break; //lenh return path
				}
								
				// Lay cac node lan can va tinh gia
				for (int m = edgeStart[startNodeIdx]; m < edgeStart[startNodeIdx + 1]; m++) {
					// Slots holding 0x7fff are not expanded.
					if (edgeTime[m] != 0x7fff) {												
						short neighborNode = edgeTargets[m];
						// Costs are shorts, so a route total must stay within 32767.
						short calculateCost = (short) (nextCost[pathIdx] + edgeTime[m]);											
						int p;

						for (p = 0; p < nextCount && next[p] != neighborNode; p++) {
						}
						
						// A new node is inserted after the last unsettled entry no costlier than
						// it, shifting costlier ones up; it never lands at or before pathIdx.
						if (p == nextCount) {
							for (p = nextCount - 1; p > pathIdx && nextCost[p] > calculateCost; p--) { 
								first[p + 1] = first[p];
								next[p + 1] = next[p];
								nextCost[p + 1] = nextCost[p];
							}
														
							first[p + 1] = (short) startNodeIdx;
							next[p + 1] = neighborNode;
							nextCost[p + 1] = calculateCost;
							nextCount++;
							continue;
						}
						// A cheaper route to an unsettled listed node shifts costlier entries
						// between pathIdx and its old slot up one, overwriting the old entry, then
						// reinserts it with the new cost and predecessor. A settled node is left
						// as is and only a message is printed.
						if (nextCost[p] > calculateCost)
							if (p > pathIdx) {
								
								for (p = p - 1; p > pathIdx && nextCost[p] > calculateCost; p--) { 
									first[p + 1] = first[p];
									next[p + 1] = next[p];
									nextCost[p + 1] = nextCost[p];
								}								
								
								p++;
								first[p] = (short) startNodeIdx;
								next[p] = neighborNode;
								nextCost[p] = calculateCost;
							}
							else {
								MultiME.out.println("co van de can xem lai o day");
							}
					}					
				}				
			}
			pathIdx++;
		
		}
		while (true);

		// If the node next to the start is skipNodeId1, the route already runs along the start
		// edge, so the start node is dropped: {G, X, K, S, -1} becomes {G, X, K, -1}.
		if (pathLength > 1) {
			
			if (pathResult[pathLength - 2] == skipNodeId1) {
				pathResult[pathLength - 1] = -1;
				pathLength--;
			}

			// If the node before the goal is skipNodeId2, the goal is dropped; copying pathLength
			// entries from index 1 carries the -1 down too: {G, K, S, -1} becomes {K, S, -1}.
			if (pathLength > 1 && pathResult[1] == skipNodeId2) {
				System.arraycopy(pathResult, 1, pathResult, 0, pathLength);
				pathLength--;
			}
		}
		if (pathResult != null)
			return true;
		else
			return false;
		
	}
	
	/**
	 * Linear scan matching either orientation; returns the first matching index, or -1.
	 */
	public final short findEdge(short first, short second) {
		for (short i = 0; i < edgeCount; i++)
			if (edgeFrom[i] == first && edgeTo[i] == second || edgeFrom[i] == second && edgeTo[i] == first)
				return i;
		return -1;
	}	

	/**
	 * Repeats the static initializer's MultiME call with the same tag.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ds");
	}

	public static void staticSuperCleaningRoutine() {}

}
