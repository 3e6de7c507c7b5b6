package com.bravatia.coolimaging.utilidades;

import java.text.DecimalFormat;

/**Esta clase permite medir intervalos de tiempo.
 * Para saber qué intervalo de tiempo se ha medido se debe instanciar un objeto MedidorTiempo
 * y llamar al método comenzarMedicion(). Tras comenzar el intervalo a medir se debe llamar
 * finalizarMedicion(). Después el intervalo ya puede consultarse.
 * 
 * El intervalo se mide en nanosegundos con System.nanoTime().
 */
public class MedidorTiempo {

	/**Instante de inicio del intervalo a medir*/
	protected long instanteInicio;
	
	/**Instante de finalización del intervalo a medir*/
	protected long instanteFin;
	
	/**Tiempo que ha transcurrido entre los momentos de inicio y finalización de la medición. 
	 * El tiempo se expresa en nanosegundos.*/
	protected long intervalo; 
	
	//Constantes de tan solo uso interno en la clase 
	
	/**Nanosegundos en un segundo [nanosegundos]*/
	private static final long SEGUNDO=1000000000;
	
	/**Nanosegundos en un minuto [nanosegundos]*/
	private static final long MINUTO=60000000000L;
	
	/**Nanosegundos en una hora [nanosegundos]*/
	private static final long HORA=3600000000000L;
	
	/**Nanosegundos en un día [nanosegundos]*/
	private static final long DIA=86400000000000L; 
	
	/**Formateador para los segundos, al presentar su valor. Presenta hasta 2 decimales*/
	private static final DecimalFormat formateador=new DecimalFormat("#.##");
	
	/**Construye un objeto sin medición realizada.
	 * 
	 * Ejemplo de uso:
	 * 
	 * <code>
	 * 	MedidorTiempo medidor=new MedidorTiempo();
	 * 	medidor.comenzarMedicion();
	 * 	...//Se ejecuta código a intervalo
	 * 	medidor.finalizarMedicion();
	 * </code>
	 * 
	 */
	public MedidorTiempo(){
		// -1 marks both "not started" and "no interval yet". The checks in finalizarMedicion and
		// the getters rely on these values.
		instanteInicio=-1;
		intervalo=-1;
	}
	
	/**Construye un objeto MedidorTiempo con un intervalo ya calculado. El intervalo se expresa en
	 * nanosegundos.
	 * 
	 * @param intervaloNanosegundos intervalo en nanosegundos
	 */
	public MedidorTiempo(long intervaloNanosegundos){
		instanteInicio=-1;
		intervalo=intervaloNanosegundos;
	}
	
	/**Comienza la medida del intervalo para la medición actual.
	 */
	public void comenzarMedicion(){
		instanteInicio=System.nanoTime();		
	}
	
	/**Finaliza la medida del intervalo de la medición actual.
	 * Calcula el intervalo y lo guarda, sustituyendo el intervalo anterior.
	 * @throws IllegalStateException si no se ha llamado previamente a comenzarMedicion()
	 */
	public void finalizarMedicion() throws IllegalStateException{
		// The clock is read before the state check so the check's own time is not counted in the
		// interval.
		instanteFin=System.nanoTime();
		if(instanteInicio==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_1);
		// A repeated call reuses the same start instant, so each call measures from the last
		// comenzarMedicion().
		intervalo=instanteFin-instanteInicio;		
	}
	
	/**Obtiene el intervalo de tiempo medido.
	 * @return intervalo de tiempo medido
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public long getIntervalo() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		return intervalo;
	}
	
	/**Obtiene el intervalo de tiempo medido, expresado en segundos
	 * @return intervalo de tiempo medido expresado en segundos
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public double getSegundos() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		// E.g. 2500000000 ns gives 2.5 seconds.
		return (double)intervalo/SEGUNDO;
	}
	
	/**Obtiene el intervalo de tiempo medido, expresado en minutos.
	 * @return intervalo de tiempo medido expresado en minutos.
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public double getMinutos() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		return (double)intervalo/MINUTO;
	}

	/**Obtiene el intervalo de tiempo medido, expresado en horas.
	 * @return intervalo de tiempo medido expresado en horas
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public double getHoras() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		return (double)intervalo/HORA;
	}
	
	/**Obtiene el intervalo de tiempo medido, expresado en días.
	 * @return intervalo de tiempo medido, expresado en días
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public double getDias() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		return (double)intervalo/DIA;
	}
	
	/**Devuelve en formato cadena en días, horas, minutos y/o segundos el intervalo medido.
	 * Los elementos que coincidan con 0 no se mostrarán en la cadena.
	 * @return intervalo medido
	 * @throws IllegalStateException si no se ha comenzado y finalizado anteriormente la medición
	 */
	public String toString() throws IllegalStateException{
		if(intervalo==-1) throw new IllegalStateException(ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_illegalStateException_2);
		
		int numDias,numHoras,numMinutos;
		double numSegundos;
		
		numDias=(int)getDias();
		// Each unit is taken from the remainder left by the larger one. E.g. 90061500000000 ns
		// gives 1 day, 1 hour, 1 minute and 1.5 seconds.
		long resto=intervalo%DIA;
		
		numHoras=(int)(resto/HORA);
		resto=resto%HORA;
		
		numMinutos=(int)(resto/MINUTO);
		resto=resto%MINUTO;
		
		// Seconds keep their fractional part. Days, hours and minutes are whole counts.
		numSegundos=(double)resto/(double)SEGUNDO; 
		
		String medida=new String();
		
		if(numDias!=0) medida+=numDias+ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_dayName;
		if(numHoras!=0) medida+=numHoras+ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_hourName;
		if(numMinutos!=0) medida+=numMinutos+ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_minuteName;
		// Units equal to zero are skipped, so a zero interval yields an empty string. The seconds
		// use at most two decimals, with the decimal separator of the default locale.
		if(numSegundos!=0) medida+=formateador.format(numSegundos)+ComBravatiaCoolimagingUtilidadesNLS.MedidorTiempo_secondName;
		
		return medida;		
	}

}
