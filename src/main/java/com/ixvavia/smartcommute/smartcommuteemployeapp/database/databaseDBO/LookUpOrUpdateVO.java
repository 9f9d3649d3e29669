/*
 * Holds one condition for a generated WHERE clause: flags for an opening and a closing bracket, a
 * field name, an operator, a value as text, and the Operand ordinal that joins it to the next
 * condition.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

public class LookUpOrUpdateVO {

    public boolean __openBrace;
    public String __fieldName;
    public String __Operator;
    public String __Value;
    public boolean __closeBrace;
    public int __OperandChosen;

    public LookUpOrUpdateVO() {

    }

    public LookUpOrUpdateVO(boolean __openBrace, String __fieldName, String __Operator, String __Value, boolean __closeBrace, int __OperandChosen) {

        this.__openBrace = __openBrace;
        this.__fieldName = __fieldName;
        this.__Operator = __Operator;
        this.__Value = __Value;
        this.__closeBrace = __closeBrace;
        this.__OperandChosen = __OperandChosen;

    }
    public enum Operand {
        AND, OR, NONE
    }
}
