/*
 * Holds one connector rule: its id, the connector shape's id, the ids of the two shapes it joins
 * and the connection site on each end. The constructor sets every field, and the class offers only
 * getters. It is kept by a Solver as a SolverRule.
 */
package com.tf.drawing;

/**
 * Connector rule: connector shape and the shapes/sites it joins.
 */
public class ConnectorRule implements SolverRule {
    private int ruleId;
    private long startShapeId;
    private long endShapeId;
    private long connectorId;
    /**
     * Site numbers are stored as given, with no range check.
     */
    private int startSite;
    private int endSite;

    public ConnectorRule(int ruleId, long startShapeId, long endShapeId, long connectorId, int startSite, int endSite) {
        this.ruleId = ruleId;
        this.startShapeId = startShapeId;
        this.endShapeId = endShapeId;
        this.connectorId = connectorId;
        this.startSite = startSite;
        this.endSite = endSite;
    }

    public int getRuleId() {
        return ruleId;
    }
    public long getStartShapeId() {
        return startShapeId;
    }
    public long getEndShapeId() {
        return endShapeId;
    }
    public long getConnectorId() {
        return connectorId;
    }
    public int getStartSite() {
        return startSite;
    }
    public int getEndSite() {
        return endSite;
    }
}
