/*
 * Splits polygons, given as arrays of point indices, into triangles and records a screen-space
 * bounding box and a caller tag for each polygon. addPolygon converts every vertex through
 * map.toScreenX/toScreenY to find the box, then calls triangulate, which appends index triples to
 * the shared triangleIndices buffer. Polygon k's entries run from polyStart[k] up to
 * polyStart[k+1]. triangleCount and polyCount only grow, so each polygon's data lands after the
 * previous one's.
 */
package unnamed;

import multime.MultiME;

public final class PolygonTriangulator2
{
	private Coordinates map;

	/**
	 * Three point indices per triangle; triangles from all polygons are packed back to back.
	 */
	public short[] triangleIndices = new short[5000];

	public short[] polyStart = new short[301];

	/**
	 * Four ints per polygon at index polyCount*4: minX, minY, maxX, maxY in screen coordinates.
	 */
	public int[] boxes = new int[400];

	public int[] polyTags = new int[100];

	/**
	 * Counts entries written to triangleIndices, not triangles, so it rises by three per triangle.
	 */
	private short triangleCount = 0;

	public short polyCount = 0;

	static
	{
		MultiME.classLoaded("x");
	}

	public PolygonTriangulator2(Coordinates map)
	{
		this.map = map;
	}

	public final void addPolygon(short[] poly, int polyTag)
	{
		// Once polyTags is full, the polygon is dropped and nothing about it is recorded.
		if (this.polyCount >= this.polyTags.length)
		{
			return;
		}
		// The box is seeded from vertex 0, so poly needs at least one entry.
		int minX = this.map.toScreenX(poly[0]);
		int maxX = minX;
		int minY = this.map.toScreenY(poly[0]);
		int maxY = minY;
		for (int i = 1; i < poly.length; i++)
		{
			if (minX > this.map.toScreenX(poly[i]))
			{
				minX = this.map.toScreenX(poly[i]);
			}
			if (maxX < this.map.toScreenX(poly[i]))
			{
				maxX = this.map.toScreenX(poly[i]);
			}
			if (minY > this.map.toScreenY(poly[i]))
			{
				minY = this.map.toScreenY(poly[i]);
			}
			if (maxY < this.map.toScreenY(poly[i]))
			{
				maxY = this.map.toScreenY(poly[i]);
			}
		}
		// polyCount << 2 is polyCount * 4, so polygon 2 fills boxes[8] to boxes[11].
		this.boxes[this.polyCount << 2] = minX;
		this.boxes[(this.polyCount << 2) + 1] = minY;
		this.boxes[(this.polyCount << 2) + 2] = maxX;
		this.boxes[(this.polyCount << 2) + 3] = maxY;
		this.polyTags[this.polyCount] = polyTag;
		this.polyStart[this.polyCount++] = this.triangleCount;
		triangulate(poly);
		this.polyStart[this.polyCount] = this.triangleCount;
	}

	// Clips the leftmost vertex as an ear; if another vertex lies inside that ear,
	// the polygon is split along the diagonal to it and both parts are triangulated.
	private void triangulate(short[] vertices)
	{
		// Each pass either emits one triangle and drops one vertex, or splits and returns. Three
		// vertices give one triangle and leave two, which ends the loop; fewer than three give
		// nothing.
		while (vertices.length > 2)
		{
			int vLeft = 0;
			int vRight = 0;
			int vPrev;
			int vSplit = -1;
			findEar:
			{
				int leftX = this.map.toScreenX(vertices[0]);
				for (int i = 1; i < vertices.length; i++)
				{
					// The strict comparison keeps the lowest index among vertices tied for
					// leftmost.
					if (this.map.toScreenX(vertices[i]) < leftX)
					{
						vLeft = i;
						leftX = this.map.toScreenX(vertices[i]);
					}
				}
				// Neighbours wrap around: with 5 vertices and vLeft = 4, vRight is 0; with vLeft =
				// 0, vPrev is 4.
				vRight = (vLeft + 1) % vertices.length;
				vPrev = vLeft <= 0 ? vertices.length - 1 : vLeft - 1;
				boolean secondEar = false;
				// With exactly three vertices there is no other vertex that could lie inside the
				// ear.
				if (vertices.length > 3)
				{
					for (int i = 0; i < vertices.length; i++)
					{
						boolean inside;
						if (i != vLeft && i != vRight && i != vPrev)
						{
							inside = false;
							int x = this.map.toScreenX(vertices[i]);
							int y = this.map.toScreenY(vertices[i]);
							int x1 = this.map.toScreenX(vertices[vLeft]);
							int y1 = this.map.toScreenY(vertices[vLeft]);
							int x2 = this.map.toScreenX(vertices[vRight]);
							int y2 = this.map.toScreenY(vertices[vRight]);
							int x3 = this.map.toScreenX(vertices[vPrev]);
							int y3 = this.map.toScreenY(vertices[vPrev]);
							// A cheap bounding-box test of the ear triangle runs before the three
							// cross-product tests.
							if (x >= minOf3(x1, x2, x3) && x <= maxOf3(x1, x2, x3) && y >= minOf3(y1, y2, y3) && y <= maxOf3(y1, y2, y3))
							{
								// The point counts as inside when it is on the same side of each
								// edge as that edge's opposite corner. Because onSameSide accepts
								// zero, points on an edge count too.
								inside = onSameSide(x, y, x1, y1, x2, y2, x3, y3) && onSameSide(x, y, x2, y2, x1, y1, x3, y3) && onSameSide(x, y, x3, y3, x1, y1, x2, y2);
							}
						}
						else
						{
							continue;
						}
						// Of all vertices inside the ear, the leftmost becomes the split target;
						// on ties the first one found wins.
						if (inside && (!secondEar || this.map.toScreenX(vertices[i]) < this.map.toScreenX(vertices[vSplit])))
						{
							vSplit = i;
							secondEar = true;
						}
					}
				}
				if (secondEar)
				{
					break findEar;
				}
				this.triangleIndices[this.triangleCount++] = vertices[vLeft];
				this.triangleIndices[this.triangleCount++] = vertices[vRight];
				this.triangleIndices[this.triangleCount++] = vertices[vPrev];
				int removedIndex = vLeft;
				short[] sourceVertices = vertices;
				// Copies every vertex except vLeft, keeping their order.
				short[] reducedVertices = new short[vertices.length - 1];
				int destIndex = 0;
				for (int i = 0; i < sourceVertices.length; i++)
				{
					if (i != removedIndex)
					{
						reducedVertices[destIndex] = sourceVertices[i];
						destIndex++;
					}
				}
				vertices = reducedVertices;
				continue;
			}
			int part1Length;
			// part1 runs forward from vLeft to vSplit, both included, wrapping past the end. With
			// 6 vertices, vLeft 4 and vSplit 1: 6-4+1+1 = 4, giving indices 4,5,0,1.
			if (vSplit < vLeft)
			{
				part1Length = vertices.length - vLeft + vSplit + 1;
			}
			else
			{
				part1Length = vSplit - vLeft + 1;
			}
			// Both parts share the diagonal's two endpoints, hence +2. In the example, part2 has
			// 6-4+2 = 4 entries starting at vSplit: indices 1,2,3,4.
			int part2Length = vertices.length - part1Length + 2;
			short[] part1 = new short[part1Length];
			short[] part2 = new short[part2Length];
			for (int i = 0; i < part1Length; i++)
			{
				int src = (vLeft + i) % vertices.length;
				part1[i] = vertices[src];
			}
			for (int i = 0; i < part2Length; i++)
			{
				int src = (vSplit + i) % vertices.length;
				part2[i] = vertices[src];
			}
			// The two parts cover all of this polygon, so the loop must not continue on vertices.
			triangulate(part1);
			triangulate(part2);
			return;
		}
	}

	// True if (px, py) and (lx1, ly1) lie on the same side of the line through (lx2, ly2) and (rx1, ry1)
	private static boolean onSameSide(int px, int py, int lx1, int ly1, int lx2, int ly2, int rx1, int ry1)
	{
		// Each factor is a cross product relative to the line; the product is non-negative when
		// both have the same sign or either is zero. The first factor is cast to long before the
		// multiplication.
		return (long) ((px - lx2) * (ry1 - ly2) - (rx1 - lx2) * (py - ly2)) * ((lx1 - lx2) * (ry1 - ly2) - (rx1 - lx2) * (ly1 - ly2)) >= 0L;
	}

	private static int minOf3(int a, int b, int c)
	{
		return Math.min(Math.min(a, b), c);
	}

	private static int maxOf3(int a, int b, int c)
	{
		return Math.max(Math.max(a, b), c);
	}

	/**
	 * Repeats the static initializer's call.
	 */
	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("x");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
