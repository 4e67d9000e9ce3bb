/*
 * Holds a road network as edges between map points and answers spatial and routing queries on it.
 * Each edge's flag byte stores a type in bits 0–1 and a direction in bits 2–3. The caller sets
 * edgeCount and keyCount, calls allocateArrays, fills the node and flag arrays, and then calls
 * buildGrid. After that, markRegion lists the edges in a rectangle of screen cells whose types
 * setTypeLimits has enabled. findPath builds and caches node adjacency lists on first use, then
 * runs a shortest-time search whose result is left in path and pathLength.
 */
package unnamed;

import multime.MultiME;

public final class RouteGraph
{
	private Coordinates map;

	/**
	 * Neighbours of node n are adjacencyNodes[adjacencyOffsets[n]] up to, but not including,
	 * adjacencyOffsets[n+1].
	 */
	private short[] adjacencyNodes;

	private short[] adjacencyOffsets;

	/**
	 * Travel time for each adjacency entry, parallel to adjacencyNodes; entries equal to
	 * Short.MAX_VALUE are skipped by the search.
	 */
	public short[] edgeTimes;

	public short[] startNodes;

	public short[] endNodes;

	/**
	 * Direction 0 is two-way, 1 allows start to end, 2 allows end to start. markRegion skips edges
	 * whose direction bits are both set.
	 */
	public byte[] edgeFlags;

	/**
	 * An edge counts as seen in the current markRegion call when its mark equals markStamp, so
	 * marks need no clearing between calls.
	 */
	private byte[] edgeMarks;

	private byte markStamp;

	public short edgeCount;

	/**
	 * Indexed by edge type; markRegion collects an edge only when its type's entry is above zero.
	 */
	public int[] typeLimits = new int[4];

	public short[] cellEdges;

	/**
	 * Edges in cell c = row*cellCols + col are cellEdges[cellStart[c]] up to, but not including,
	 * cellStart[c+1].
	 */
	public short[] cellStart;

	public short cellSize = 128;

	public int cellCols;

	public int cellRows;

	public String[] names;

	/**
	 * Must be ascending for the binary search in indexOfKey.
	 */
	public short[] keys;

	public short keyCount;

	/**
	 * Route nodes from target back to source, ending with -1; null when no route was found or the
	 * search was stopped.
	 */
	public short[] path;

	public short[] spare;

	public int pathLength;

	/**
	 * While findPath runs, searching is true and searchIndex holds the list entry being expanded.
	 * Setting searching to false makes the search return no route.
	 */
	public boolean searching = false;

	public int searchIndex = -1;

	/**
	 * Divisor in the travel-time formula, indexed by edge type.
	 */
	private int[] speedTable = new int[]
	{ 5, 15, 25, 30 };

	/**
	 * Filled by markRegion; only the first visitedCount entries are valid.
	 */
	public short[] visitedEdges;

	public short visitedCount;

	static
	{
		MultiME.classLoaded("u");
	}

	public RouteGraph(Coordinates map)
	{
		this.map = map;
	}

	/**
	 * Replaces the per-edge and key arrays with empty ones sized from the current edgeCount and
	 * keyCount, so those counts must be set first.
	 */
	public final void allocateArrays()
	{
		this.startNodes = new short[this.edgeCount];
		this.endNodes = new short[this.edgeCount];
		this.edgeFlags = new byte[this.edgeCount];
		this.edgeMarks = new byte[this.edgeCount];
		this.names = new String[this.keyCount];
		this.keys = new short[this.keyCount + 1];
		this.visitedEdges = new short[this.edgeCount];
	}

	/**
	 * The first pair of arguments is an inclusive row range and the second an inclusive column
	 * range. This reads cellStart, so buildGrid must have run.
	 */
	public final void markRegion(int startCell, int endCell, int relativeStartCell, int relativeEndCell)
	{
		// At 127 the stamp wraps to -127 and every mark is reset to -128, so no mark left from
		// earlier rounds can match the new stamp.
		if (this.markStamp == 127)
		{
			this.markStamp = -127;
			for (int i = 0; i < this.edgeCount; i++)
			{
				this.edgeMarks[i] = -128;
			}
		}
		else
		{
			this.markStamp++;
		}
		this.visitedCount = 0;
		for (int i = startCell; i <= endCell; i++)
		{
			for (int j = relativeStartCell; j <= relativeEndCell; j++)
			{
				short start = this.cellStart[i * this.cellCols + j];
				short end = this.cellStart[i * this.cellCols + j + 1];
				for (int k = start; k < end; k++)
				{
					// The stamp test adds an edge that crosses several cells only once.
					if (this.edgeMarks[this.cellEdges[k]] != this.markStamp && (this.edgeFlags[this.cellEdges[k]] & 12) != 12)
					{
						this.edgeMarks[this.cellEdges[k]] = this.markStamp;
						if (this.typeLimits[this.edgeFlags[this.cellEdges[k]] & 3] > 0)
						{
							this.visitedEdges[this.visitedCount++] = this.cellEdges[k];
						}
					}
				}
			}
		}
	}

	/**
	 * Higher zoom values enable more edge types: 1–2 enable only type 3, 3 adds type 2, 4 adds
	 * type 1, and 5–7 enable all four. Any other value leaves the table unchanged.
	 */
	public final void setTypeLimits(int zoom)
	{
		switch (zoom)
		{
			case 1:
				this.typeLimits[0] = 0;
				this.typeLimits[1] = 0;
				this.typeLimits[2] = 0;
				this.typeLimits[3] = 15;
				break;
			case 2:
				this.typeLimits[0] = 0;
				this.typeLimits[1] = 0;
				this.typeLimits[2] = 0;
				this.typeLimits[3] = 15;
				break;
			case 3:
				this.typeLimits[0] = 0;
				this.typeLimits[1] = 0;
				this.typeLimits[2] = 13;
				this.typeLimits[3] = 15;
				break;
			case 4:
				this.typeLimits[0] = 0;
				this.typeLimits[1] = 12;
				this.typeLimits[2] = 13;
				this.typeLimits[3] = 15;
				break;
			case 5:
				this.typeLimits[0] = 10;
				this.typeLimits[1] = 12;
				this.typeLimits[2] = 13;
				this.typeLimits[3] = 15;
				break;
			case 6:
				this.typeLimits[0] = 10;
				this.typeLimits[1] = 12;
				this.typeLimits[2] = 13;
				this.typeLimits[3] = 15;
				break;
			case 7:
				this.typeLimits[0] = 10;
				this.typeLimits[1] = 12;
				this.typeLimits[2] = 13;
				this.typeLimits[3] = 15;
				break;
		}
	}

	/**
	 * Buckets edges into screen cells by counting sort. The first pass counts edges per cell into
	 * cellStart shifted up by one, a prefix sum turns the counts into start offsets, and the
	 * second pass places edges using temp as a per-cell fill counter. For a screen width of 300,
	 * 300/128 = 2 plus 1 for the remainder gives 3 columns.
	 */
	public final void buildGrid()
	{
		this.cellCols = Coordinates.screenWidth / this.cellSize + (Coordinates.screenWidth % this.cellSize > 0 ? 1 : 0);
		this.cellRows = Coordinates.screenHeight / this.cellSize + (Coordinates.screenHeight % this.cellSize > 0 ? 1 : 0);
		int cellCount = this.cellRows * this.cellCols;
		short[] temp = new short[cellCount + 1];
		this.cellStart = new short[cellCount + 1];
		for (int i = 0; i <= cellCount; i++)
		{
			this.cellStart[i] = 0;
			temp[i] = 0;
		}
		for (int edge = 0; edge < this.edgeCount; edge++)
		{
			indexEdge(edge, this.cellStart, true);
		}
		// Cell counts 2, 1, 3 make [0,2,1,3], which becomes [0,2,3,6]; cell 1 then owns
		// cellEdges[2] only.
		for (int i = 1; i <= cellCount; i++)
		{
			this.cellStart[i] = (short) (this.cellStart[i - 1] + this.cellStart[i]);
		}
		this.cellEdges = new short[this.cellStart[cellCount]];
		// This pass must visit the same cells as the counting pass, or the slots would not match
		// the counts.
		for (int edge = 0; edge < this.edgeCount; edge++)
		{
			indexEdge(edge, temp, false);
		}
	}

	/**
	 * Walks the segment along the axis on which it spans more cells. At each cell boundary it
	 * interpolates the cell on the other axis; when that cell changes, it also adds the previous
	 * column or row, so the diagonal step is covered.
	 */
	private void indexEdge(int edge, short[] temp, boolean isCount)
	{
		short startNode = this.startNodes[edge];
		short endNode = this.endNodes[edge];
		int startX = this.map.toScreenX(startNode);
		int startY = this.map.toScreenY(startNode);
		int endX = this.map.toScreenX(endNode);
		int endY = this.map.toScreenY(endNode);
		if (StringUtil.abs(startX / this.cellSize - endX / this.cellSize) >= StringUtil.abs(startY / this.cellSize - endY / this.cellSize))
		{
			if (startX > endX)
			{
				int tempX = startX;
				startX = endX;
				endX = tempX;
				int tempY = startY;
				startY = endY;
				endY = tempY;
			}
			// Both deltas are taken start minus end, so their ratio keeps the slope's sign. The
			// loop body runs only when the endpoints lie in different columns, so deltaX is never
			// zero there.
			int deltaX = startX - endX;
			int deltaY = startY - endY;
			int cellX = startX / this.cellSize;
			int cellY = startY / this.cellSize;
			indexCell(cellY, cellX, edge, temp, isCount);
			int lastY = cellY;
			while (++cellX <= endX / this.cellSize)
			{
				// Trace with cellSize 128 from (100,50) to (300,250). At column 1, offset 28 gives
				// row 78/128 = 0. At column 2, offset 156 gives row 206/128 = 1, which differs
				// from 0, so (1,1) is added too. The cells are (0,0), (0,1), (1,2) and (1,1).
				int offset = cellX * this.cellSize - startX;
				cellY = (startY + offset * deltaY / deltaX) / this.cellSize;
				indexCell(cellY, cellX, edge, temp, isCount);
				if (lastY != cellY)
				{
					indexCell(cellY, cellX - 1, edge, temp, isCount);
				}
				lastY = cellY;
				// In the last column the interpolated row may differ from the end point's row;
				// that cell is then added as well.
				if (cellX == endX / this.cellSize && cellY != endY / this.cellSize)
				{
					indexCell(endY / this.cellSize, cellX, edge, temp, isCount);
				}
			}
		}
		else
		{
			if (startY > endY)
			{
				int tempX = startX;
				startX = endX;
				endX = tempX;
				int tempY = startY;
				startY = endY;
				endY = tempY;
			}
			int deltaX = startX - endX;
			int deltaY = startY - endY;
			int cellX = startX / this.cellSize;
			int cellY = startY / this.cellSize;
			indexCell(cellY, cellX, edge, temp, isCount);
			int last = cellX;
			while (++cellY <= endY / this.cellSize)
			{
				int offset = cellY * this.cellSize - startY;
				cellX = (startX + offset * deltaX / deltaY) / this.cellSize;
				indexCell(cellY, cellX, edge, temp, isCount);
				if (last != cellX)
				{
					indexCell(cellY - 1, cellX, edge, temp, isCount);
				}
				last = cellX;
				if (cellY == endY / this.cellSize && cellX != endX / this.cellSize)
				{
					indexCell(cellY, endX / this.cellSize, edge, temp, isCount);
				}
			}
		}
	}

	private void indexCell(int cellRow, int cellCol, int edge, short[] temp, boolean isCount)
	{
		int index = cellRow * this.cellCols + cellCol;
		// Cells outside the grid are ignored, so parts of edges off the screen are never indexed.
		if (cellRow < 0 || cellRow >= this.cellRows || cellCol < 0 || cellCol >= this.cellCols)
		{
			return;
		}
		if (isCount)
		{
			// Counting writes to index+1, which is the shift the prefix sum in buildGrid expects.
			temp[index + 1]++;
		}
		else
		{
			this.cellEdges[this.cellStart[index] + temp[index]++] = (short) edge;
		}
	}

	/**
	 * Binary search over keys[0..keyCount-1]. On a miss it returns right, the index of the largest
	 * smaller key, or -1 when key is below all of them. Example: keys 10,20,30 and key 25 gives
	 * left 2, then right 1, so it returns 1.
	 */
	public final short indexOfKey(short key)
	{
		int left = 0;
		int right = this.keyCount - 1;
		while (left <= right)
		{
			int mid = (left + right) / 2;
			if (this.keys[mid] == key)
			{
				return (short) mid;
			}
			if (this.keys[mid] < key)
			{
				left = mid + 1;
			}
			if (this.keys[mid] > key)
			{
				right = mid - 1;
			}
		}
		return (short) right;
	}

	/**
	 * The point arguments are compared with toScreenX/toScreenY results, so they are screen
	 * coordinates. Returns true when path was set.
	 */
	public final boolean findPath(int fromEdge, int toEdge, short x1, short y1, short x2, short y2)
	{
		int sourceFarEnd = -1;
		int targetFarEnd = -1;
		this.path = null;
		int fromDir = this.edgeFlags[fromEdge] >> 2 & 3;
		int toDir = this.edgeFlags[toEdge] >> 2 & 3;
		if (fromEdge == toEdge)
		{
			// Both points are measured against the edge's start node. On a start-to-end edge, the
			// start point must be nearer that node than the end point is; on an end-to-start edge,
			// it must be farther.
			int distFrom = MathUtil.distance(x1, y1, this.map.toScreenX(this.startNodes[fromEdge]), this.map.toScreenY(this.startNodes[fromEdge]));
			int distTo = MathUtil.distance(x2, y2, this.map.toScreenX(this.startNodes[fromEdge]), this.map.toScreenY(this.startNodes[fromEdge]));
			if (fromDir == 0 || fromDir == 1 && distFrom <= distTo || fromDir == 2 && distFrom >= distTo)
			{
				// Both points lie on the same edge in a drivable direction: empty route
				this.path = new short[1];
				this.path[0] = -1;
				this.pathLength = 0;
				return true;
			}
		}
		int sourceNode;
		// On a two-way edge the search starts at the endpoint nearer to both points. sourceFarEnd
		// keeps the other end so the route can be trimmed later; it stays -1 on one-way edges and
		// then never matches.
		if (fromDir == 0)
		{
			int d1 = MathUtil.distance(x1, y1, this.map.toScreenX(this.startNodes[fromEdge]), this.map.toScreenY(this.startNodes[fromEdge])) + MathUtil.distance(x2, y2, this.map.toScreenX(this.startNodes[fromEdge]), this.map.toScreenY(this.startNodes[fromEdge]));
			int d2 = MathUtil.distance(x1, y1, this.map.toScreenX(this.endNodes[fromEdge]), this.map.toScreenY(this.endNodes[fromEdge])) + MathUtil.distance(x2, y2, this.map.toScreenX(this.endNodes[fromEdge]), this.map.toScreenY(this.endNodes[fromEdge]));
			sourceNode = d1 < d2 ? this.startNodes[fromEdge] : this.endNodes[fromEdge];
			sourceFarEnd = d1 < d2 ? this.endNodes[fromEdge] : this.startNodes[fromEdge];
		}
		else if (fromDir == 1)
		{
			sourceNode = this.endNodes[fromEdge];
		}
		else
		{
			sourceNode = this.startNodes[fromEdge];
		}
		int targetNode;
		// The target mirrors the source: a one-way edge is entered at the end its direction
		// allows, and a two-way edge at the end nearer both points.
		if (toDir == 0)
		{
			int d1 = MathUtil.distance(x1, y1, this.map.toScreenX(this.startNodes[toEdge]), this.map.toScreenY(this.startNodes[toEdge])) + MathUtil.distance(x2, y2, this.map.toScreenX(this.startNodes[toEdge]), this.map.toScreenY(this.startNodes[toEdge]));
			int d2 = MathUtil.distance(x1, y1, this.map.toScreenX(this.endNodes[toEdge]), this.map.toScreenY(this.endNodes[toEdge])) + MathUtil.distance(x2, y2, this.map.toScreenX(this.endNodes[toEdge]), this.map.toScreenY(this.endNodes[toEdge]));
			targetNode = d1 < d2 ? this.startNodes[toEdge] : this.endNodes[toEdge];
			targetFarEnd = d1 < d2 ? this.endNodes[toEdge] : this.startNodes[toEdge];
		}
		else if (toDir == 1)
		{
			targetNode = this.startNodes[toEdge];
		}
		else
		{
			targetNode = this.endNodes[toEdge];
		}
		RouteGraph e = this;
		short[] iArray;
		// Each node appears at most once in list, so these arrays hold one entry per node. Node
		// ids must be below map.pointCount.
		short[] s = new short[e.map.pointCount];
		short[] tTime = new short[e.map.pointCount];
		short[] list = new short[e.map.pointCount];
		// Entries before u are settled; nk is the number of entries in list.
		int u = 0;
		int nk = 1;
		// Build the adjacency lists (node -> reachable nodes with travel times) once
		if (e.adjacencyNodes == null || e.edgeTimes == null)
		{
			e.adjacencyOffsets = new short[e.map.pointCount + 1];
			short[] lastEdge = new short[e.map.pointCount + 1];
			for (int i = 0; i <= e.map.pointCount; i++)
			{
				e.adjacencyOffsets[i] = 0;
				lastEdge[i] = 0;
			}
			for (int i = 0; i < e.edgeCount; i++)
			{
				int dir;
				// Directions 0 and 1 add a start-to-end entry, and directions 0 and 2 add an
				// end-to-start one. The fill pass below repeats this test with lastEdge as the
				// per-node fill counter.
				if ((dir = e.edgeFlags[i] >> 2 & 3) == 0 || dir == 1)
				{
					e.adjacencyOffsets[e.startNodes[i] + 1]++;
				}
				if (dir == 0 || dir == 2)
				{
					e.adjacencyOffsets[e.endNodes[i] + 1]++;
				}
			}
			for (int i = 1; i <= e.map.pointCount; i++)
			{
				e.adjacencyOffsets[i] = (short) (e.adjacencyOffsets[i - 1] + e.adjacencyOffsets[i]);
			}
			e.adjacencyNodes = new short[e.adjacencyOffsets[e.map.pointCount]];
			e.edgeTimes = new short[e.adjacencyNodes.length];
			for (int i = 0; i < e.edgeCount; i++)
			{
				int d;
				// Time is distance * 3600 / unitsPerKm / speed of the type. For example, 100 *
				// 3600 / 10 / 30 = 1200. The result is stored as a short, so values above 32767
				// wrap.
				int time = (d = MathUtil.distance(e.map.toScreenX(e.startNodes[i]), e.map.toScreenY(e.startNodes[i]), e.map.toScreenX(e.endNodes[i]), e.map.toScreenY(e.endNodes[i]))) * 3600 / e.map.unitsPerKm / e.speedTable[e.edgeFlags[i] & 3];
				int dir;
				if ((dir = e.edgeFlags[i] >> 2 & 3) == 0 || dir == 1)
				{
					e.edgeTimes[e.adjacencyOffsets[e.startNodes[i]] + lastEdge[e.startNodes[i]]] = (short) time;
					e.adjacencyNodes[e.adjacencyOffsets[e.startNodes[i]] + lastEdge[e.startNodes[i]]++] = e.endNodes[i];
				}
				if (dir == 0 || dir == 2)
				{
					e.edgeTimes[e.adjacencyOffsets[e.endNodes[i]] + lastEdge[e.endNodes[i]]] = (short) time;
					e.adjacencyNodes[e.adjacencyOffsets[e.endNodes[i]] + lastEdge[e.endNodes[i]]++] = e.startNodes[i];
				}
			}
		}
		// tTime starts zeroed, so the source's accumulated time is 0.
		list[0] = (short) sourceNode;
		e.pathLength = 0;
		e.searching = true;
		// Shortest-time search; list is kept sorted by accumulated time, s holds each entry's parent node
		search:
		{
			while (u < nk)
			{
				e.searchIndex = u;
				if (!e.searching)
				{
					iArray = null;
					break search;
				}
				int current;
				if ((current = list[u]) == targetNode)
				{
					// Walks back from u, following parent links in s; the first pass counts the
					// nodes and the second stores them. Example: with list A,B,C, s[1]=A and
					// s[2]=B, the result is C,B,A,-1 with pathLength 3. A source equal to the
					// target gives one node.
					int r = current;
					int v = 0;
					for (int i = u; i >= 0; i--)
					{
						if (list[i] == r)
						{
							v++;
							r = s[i];
						}
					}
					iArray = new short[v + 1];
					r = current;
					int ws = 0;
					for (int i = u; i >= 0; i--)
					{
						if (list[i] == r)
						{
							iArray[ws++] = list[i];
							r = s[i];
						}
					}
					iArray[ws] = -1;
					e.pathLength = ws;
					e.searching = false;
					e.searchIndex = -1;
					break search;
				}
				for (int i = e.adjacencyOffsets[current]; i < e.adjacencyOffsets[current + 1]; i++)
				{
					if (e.edgeTimes[i] != Short.MAX_VALUE)
					{
						int t = e.adjacencyNodes[i];
						int newTime = (short) (tTime[u] + e.edgeTimes[i]);
						int os;
						// When t is already queued at a later slot and the new time is lower, it
						// moves earlier to its sorted place; entries between shift one step toward
						// its old slot, which is overwritten.
						for (os = 0; os < nk; os++)
						{
							if (list[os] != t)
							{
								continue;
							}
							if (tTime[os] > newTime)
							{
								if (os > u)
								{
									int temp;
									for (temp = os - 1; temp > u && tTime[temp] > newTime; temp--)
									{
										s[temp + 1] = s[temp];
										list[temp + 1] = list[temp];
										tTime[temp + 1] = tTime[temp];
									}
									temp++;
									s[temp] = (short) current;
									list[temp] = (short) t;
									tTime[temp] = (short) newTime;
									break;
								}
								MultiME.out.println("co van de can xem lai o day");
							}
							break;
						}
						// A new node is insertion-sorted after u. Example: times 0,3,5,9, u=1 and
						// newTime 6: 9 moves to slot 4 and 6 goes to slot 3.
						if (os == nk)
						{
							int i1;
							for (i1 = nk - 1; i1 > u && tTime[i1] > newTime; i1--)
							{
								s[i1 + 1] = s[i1];
								list[i1 + 1] = list[i1];
								tTime[i1 + 1] = tTime[i1];
							}
							i1++;
							s[i1] = (short) current;
							list[i1] = (short) t;
							tTime[i1] = (short) newTime;
							nk++;
						}
					}
				}
				u++;
			}
			// every reachable node is settled and none is the target: no route
			e.searching = false;
			iArray = null;
		}
		this.path = iArray;
		// pathLength stays 0 after a failed or stopped search, so a null path is never read here.
		// If the node after the source is the far end of fromEdge, the route doubles back along
		// that edge and the source is dropped. Likewise, the target is dropped when the node
		// before it is the far end of toEdge; the shift also copies the -1 terminator.
		if (this.pathLength > 1)
		{
			if (this.path[this.pathLength - 2] == sourceFarEnd)
			{
				this.path[this.pathLength - 1] = -1;
				this.pathLength--;
			}
			if (this.pathLength > 1 && this.path[1] == targetFarEnd)
			{
				System.arraycopy(this.path, 1, this.path, 0, this.pathLength);
				this.pathLength--;
			}
		}
		if (this.path != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Linear scan ignoring direction; returns the first edge joining the two nodes either way
	 * round, or -1.
	 */
	public final short findEdge(short fromNode, short toNode)
	{
		for (short i = 0; i < this.edgeCount; i++)
		{
			if (this.startNodes[i] == fromNode && this.endNodes[i] == toNode || this.startNodes[i] == toNode && this.endNodes[i] == fromNode)
			{
				return i;
			}
		}
		return -1;
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("u");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
