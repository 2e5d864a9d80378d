/*
 * Holds one declare-array entry: its variable name, plus its size and default value kept as text,
 * and the line index of its declaration, all set and read by ScriptDeclareArrayVar.
 */
package evlaRex;

public class ScriptDeclareArrayVarData {
    
    private int line;
    private String varName, size, defaultValue;
    
    public void setVarName(String varName){
        this.varName = varName;
    }

    
    public String getVarName(){
        return varName;
    }
    
    public void setDefaultValue(String defaultValue){
        this. defaultValue = defaultValue;   
    }


    public String getDefaultValue(){
        return defaultValue;
    }
    public void setSize(String size){
        this.size = size;
    }

    public String getSize(){
        return size;
    }    
    public void setLine(int line){
        this.line = line;
    }
    
    public int getLine(){
        return line;
    }

}
